/*
 * Runs one of two jobs on a worker thread: pumping a socket's input stream into another socket's
 * output stream, or running a producer inside an optional trace section and reporting how it
 * ended. Both constructors store their arguments in the same untyped fields, and run casts them
 * back according to mode. A socket pump copies through HttpProxyHandler.copy, closes both streams,
 * adds the byte count to TrafficStats and always counts down the latch, so whoever waits on it
 * learns this direction has finished. The traced job hands success or an ActivationFailure to the
 * state object and also to the settable result.
 */
package app.proxy;

import activationstate.ActivationFailure;
import activationstate.ActivationResults;
import activationstate.ActivationTracer;
import activationstate.EmptyResult;

import android.os.Trace;

import androidx.lifecycle.D_2;

import app.util2.AppUtilsKt;
import app.util3.ComposeUtils;

import future.SettableResult;
import logging.LogTags;
import serialization.JsonSerializer;
import functions.Producer;
import tracing.Tracing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

public final class ForwardTask implements Runnable {
    // 0: forward -> client, 1: client -> forward, 2: traced task
    public final int mode;
    /**
     * Source socket in modes 0 and 1, the tracer in the traced job.
     */
    public final Object input;
    /**
     * Destination socket in modes 0 and 1, the trace label in the traced job.
     */
    public final Object output;
    /**
     * HttpProxyHandler in modes 0 and 1, the Producer in the traced job.
     */
    public final Object owner;
    /**
     * RequestContext in modes 0 and 1, the D_2 state in the traced job.
     */
    public final Object context;
    /**
     * CountDownLatch in modes 0 and 1, the SettableResult in the traced job.
     */
    public final Object completion;

    /**
     * Data always flows from socket to target; mode is stored as given and only selects the label
     * and log wording.
     */
    public ForwardTask(Socket socket, HttpProxyHandler httpProxyHandler, RequestContext requestContext, CountDownLatch countDownLatch, Socket target, int mode) {
        this.mode = mode;
        this.input = socket;
        this.owner = httpProxyHandler;
        this.context = requestContext;
        this.completion = countDownLatch;
        this.output = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Socket socket = (Socket) this.input;
                HttpProxyHandler httpProxyHandler = (HttpProxyHandler) this.owner;
                RequestContext requestContext = (RequestContext) this.context;
                String tagLog = requestContext.tagLog;
                CountDownLatch countDownLatch = (CountDownLatch) this.completion;
                Socket target = (Socket) this.output;
                // Stays 0 unless the copy and both closes succeed, so a failed transfer adds
                // nothing to TrafficStats even if some bytes moved.
                long bytes = 0L;
                try {
                    byte[] buffer = (byte[]) HttpProxyHandler.BUFFER.get();
                    InputStream inputStream = socket.getInputStream();
                    long copied;
                    try {
                        OutputStream outputStream = target.getOutputStream();
                        try {
                            e6.j_2.c(inputStream);
                            e6.j_2.c(outputStream);
                            String label = "HttpProxy " + tagLog + " " + requestContext.socketTag + " -> local-server";
                            httpProxyHandler.getClass();
                            // copy returns the number of bytes moved; the label only names the
                            // direction.
                            copied = HttpProxyHandler.copy(inputStream, outputStream, buffer, label);
                        } catch (Throwable t) {
                            // On failure the stream is closed with the original throwable, which
                            // is then rethrown, so the stream is released and the first error
                            // still reaches the handlers below.
                            ComposeUtils.closeWithSuppression(outputStream, t);
                            throw t;
                        }
                        // Output is closed before input, the reverse of the order they were
                        // opened.
                        outputStream.close();
                    } catch (Throwable t) {
                        ComposeUtils.closeWithSuppression(inputStream, t);
                        throw t;
                    }
                    inputStream.close();
                    bytes = copied;
                } catch (IOException e) {
                    httpProxyHandler.getClass();
                    // IOExceptions that isConnectionClosed recognizes are dropped silently; any
                    // other IOException is logged with its message.
                    if (!HttpProxyHandler.isConnectionClosed(e)) {
                        AppUtilsKt.debugEtp(LogTags.DEFAULT, "HttpProxy " + tagLog + " Forward -> Client error: " + e.getMessage());
                    }
                } catch (Exception e) {
                    AppUtilsKt.debugEtp(LogTags.DEFAULT, "HttpProxy " + tagLog + " Unexpected error in Forward -> Client " + e.getMessage());
                } finally {
                    // Runs on success, on a caught exception and on an Error passing through, so
                    // the latch is never left waiting on this direction.
                    TrafficStats.addBytes(bytes);
                    countDownLatch.countDown();
                }
                break;
            }
            // Same steps as mode 0; only the copy label and the log text differ.
            case 1: {
                Socket socket = (Socket) this.input;
                HttpProxyHandler httpProxyHandler = (HttpProxyHandler) this.owner;
                RequestContext requestContext = (RequestContext) this.context;
                String tagLog = requestContext.tagLog;
                CountDownLatch countDownLatch = (CountDownLatch) this.completion;
                Socket target = (Socket) this.output;
                long bytes = 0L;
                try {
                    byte[] buffer = (byte[]) HttpProxyHandler.BUFFER.get();
                    InputStream inputStream = socket.getInputStream();
                    long copied;
                    try {
                        OutputStream outputStream = target.getOutputStream();
                        try {
                            e6.j_2.c(inputStream);
                            e6.j_2.c(outputStream);
                            String label = "HttpProxy " + tagLog + " local-server -> " + requestContext.socketTag;
                            httpProxyHandler.getClass();
                            copied = HttpProxyHandler.copy(inputStream, outputStream, buffer, label);
                        } catch (Throwable t) {
                            ComposeUtils.closeWithSuppression(outputStream, t);
                            throw t;
                        }
                        outputStream.close();
                    } catch (Throwable t) {
                        ComposeUtils.closeWithSuppression(inputStream, t);
                        throw t;
                    }
                    inputStream.close();
                    bytes = copied;
                } catch (IOException e) {
                    httpProxyHandler.getClass();
                    if (!HttpProxyHandler.isConnectionClosed(e)) {
                        AppUtilsKt.debugEtp(LogTags.DEFAULT, "HttpProxy " + tagLog + " Client -> Forward error: " + e.getMessage());
                    }
                } catch (Exception e) {
                    AppUtilsKt.debugEtp(LogTags.DEFAULT, "HttpProxy " + tagLog + " Unexpected error in Client -> Forward " + e.getMessage());
                } finally {
                    TrafficStats.addBytes(bytes);
                    countDownLatch.countDown();
                }
                break;
            }
            // Reached for any mode other than 0 or 1, and expects the fields filled in by the
            // second constructor.
            default: {
                String label = (String) this.output;
                Producer producer = (Producer) this.owner;
                D_2 state = (D_2) this.context;
                SettableResult result = (SettableResult) this.completion;
                ((ActivationTracer) this.input).getClass();
                // Read once so beginSection and endSection stay paired even if tracing is switched
                // while the producer runs.
                boolean tracing = Tracing.isEnabled();
                try {
                    if (tracing) {
                        e6.j_2.f(label, "label");
                        Trace.beginSection(JsonSerializer.sectionLabel(label));
                    }
                    try {
                        // The producer's outcome matters only as whether it throws.
                        producer.produce();
                        EmptyResult emptyResult = ActivationResults.SUCCESS;
                        // The same SUCCESS instance goes to the state object and to the result.
                        state.a(emptyResult);
                        result.set(emptyResult);
                    } catch (Throwable t) {
                        state.a(new ActivationFailure(t));
                        result.setException(t);
                    }
                } finally {
                    // Inside finally so the section is closed even if the state object or the
                    // result throws.
                    if (tracing) {
                        Trace.endSection();
                    }
                }
                break;
            }
        }
    }

    /**
     * Always builds the traced job, mode 2.
     */
    public ForwardTask(ActivationTracer tracer, String label, Producer producer, D_2 state, SettableResult result) {
        this.mode = 2;
        this.input = tracer;
        this.output = label;
        this.owner = producer;
        this.context = state;
        this.completion = result;
    }
}
