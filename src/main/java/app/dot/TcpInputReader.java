/*
 * Runs as a looping thread that reads length-prefixed DNS responses from the shared TLS socket in
 * GlobalState. Each response is parsed with dnsjava and matched to its pending request in
 * packetMap by message ID. Health-probe responses go to handleHealthResponse, which reports DoT on
 * a "100" answer; otherwise it may fall back to DoU and sends another probe. Every other response
 * is routed to a DnsRouting handler chosen by its tag and by whether it carries an HTTP response.
 * A read failure or closed stream nulls the shared socket, and passes are skipped until a usable
 * socket is set again; only an interrupt ends the loop.
 */
package app.dot;

import collections.ByteArrays;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.net.VpnService;

import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;

import hex.HexCodec;

import inspect.FlowHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import logging.LogSink;
import logging.LogTags;

import app.etp2.DotMode;

import probe.ProbeSendBlock;
import probe.ReachabilityProbeTask;

import app.ztc.model.DnsProtocol;

import app.dns2.DnsRotator;

import app.dns3.DnsRouting;

import app.eaa.signal.SyntheticIpRepository;

import app.dns2.GlobalState;
import app.dns2.Packet;

import tasks.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import text.Texts;

import app.util2.AppUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class TcpInputReader implements Runnable {
    public final FileOutputStream tunnelOutput;
    public final ConcurrentLinkedQueue inputQueue;
    public final ConcurrentLinkedQueue publicDnsQueue;
    /**
     * Pending requests keyed by DNS message ID. Responses are looked up here but never removed,
     * and an unknown ID is only logged.
     */
    public final ConcurrentHashMap packetMap;
    public final Function0 sessionState;
    public final Function2 retryPolicy;
    public final Function1 stateSink;
    /**
     * Probe task that resends the health query; its probeBudget decides between launching a send
     * now and refilling the budget.
     */
    public final ReachabilityProbeTask resolver;
    /**
     * Receives the protocol chosen from a health response: DoT on success, or DoU once rotation is
     * exhausted in ATTEMPT mode.
     */
    public final Function1 fallbackStateSink;
    public final DnsRotator dnsRotator;
    public final SyntheticIpRepository config;
    public final VpnService vpnService;
    public final CoroutineScope coroutineScope;
    public final String tag;

    public TcpInputReader(
            FileOutputStream fileOutputStream,
            ConcurrentLinkedQueue inputDoUQueue,
            ConcurrentLinkedQueue publicDnsQueue,
            ConcurrentHashMap packetMap,
            Function0 sessionState,
            Function2 retryPolicy,
            Function1 stateSink,
            ReachabilityProbeTask resolver,
            Function1 fallbackStateSink,
            DnsRotator dnsRotator,
            SyntheticIpRepository config,
            VpnService vpnService,
            CoroutineScope coroutineScope
    ) {
        this.tunnelOutput = fileOutputStream;
        this.inputQueue = inputDoUQueue;
        this.publicDnsQueue = publicDnsQueue;
        this.packetMap = packetMap;
        this.sessionState = sessionState;
        this.retryPolicy = retryPolicy;
        this.stateSink = stateSink;
        this.resolver = resolver;
        this.fallbackStateSink = fallbackStateSink;
        this.dnsRotator = dnsRotator;
        this.config = config;
        this.vpnService = vpnService;
        this.coroutineScope = coroutineScope;
        tag = TcpInputReader.class.getSimpleName();
    }

    /**
     * Returns false only for non-health responses, so run dispatches those normally. For a health
     * response it always returns true after deciding pass or fail, consuming the response. hasBody
     * and isEtpaResponse are only logged.
     */
    public final boolean handleHealthResponse(
            boolean isHealth,
            Message response,
            boolean hasBody,
            Boolean isEtpaResponse) {

        if (!isHealth)
            return false;

        // Section 1 is the answer section. The first record's rdata text is the probe result, or
        // null when there is no answer.
        List list = response.getSection(1);
        Record first = (Record) CollectionsKt.firstOrNull(list);

        String answerText = first != null ? first.rdataToString() : null;
        AppUtilsKt.logDebug(LogTags.main, "hasAnswer " + hasBody + " isETPARecord " + isEtpaResponse + " " + answerText);
        // Only this exact rendered text, quotes included, counts as a pass. A null answer or any
        // other text takes the retry branch.
        if (Objects.equals(answerText, "\"100\"")) {
            AppUtilsKt.logDebug(LogTags.main, "reachability passed");
            fallbackStateSink.invoke(DnsProtocol.DoT);
            return true;
        } else {
            LogSink log = LogTags.main;
            AppUtilsKt.logDebug(log, "reachability failed...retrying");
            // Falls back to DoU only when the rotator's index has run past its IP list (for
            // example, index 3 with 3 IPs) and the global mode is ATTEMPT. The probe below is
            // resent either way.
            if (dnsRotator.index >= dnsRotator.ips.size() && GlobalState.state == DotMode.ATTEMPT) {
                fallbackStateSink.invoke(DnsProtocol.DoU);
            }

            ReachabilityProbeTask pingTask = resolver;
            // A fixed prebuilt raw packet used as the health query; it is upper-cased and decoded
            // to bytes on every retry.
            String query = "450000494D5700004011B8F56440000108080808CF5E0035003500004B3001200001000000000000066865616C746810616E73776572782D6C6976656E657373036E65740000100001";
            Locale locale = Locale.ROOT;
            query = query.toUpperCase(locale);
            byte[] packet = HexCodec.decode(query);
            AppUtilsKt.logDebug(log, "health dns query: " + HexCodec.encode(packet));
            Packet dataGramPacket = new Packet(ByteBuffer.wrap(packet));
            // While budget remains, the packet is sent through a coroutine launched on the probe's
            // scope. At zero or below, the budget is refilled from GlobalState.retryCount, the
            // trigger is routed, and the packet is queued instead.
            if (pingTask.probeBudget > 0) {
                ProbeSendBlock sendBlock = new ProbeSendBlock(pingTask, dataGramPacket, null);
                CoroutineLauncher.launch(pingTask.scope, null, 0, sendBlock, 3);
            } else {
                pingTask.probeBudget = GlobalState.retryCount;
                pingTask.trigger.route(null);
                pingTask.queue.offer(dataGramPacket);
            }

            return true;
        }
    }

    /**
     * Reads exactly len bytes into buf starting at off, looping over short reads; len 0 returns 0
     * at once. Returns -1 if the stream ends first, even mid-message. A socket timeout is rethrown
     * only when nothing has been read yet and started is false. Otherwise the read retries, so
     * once a message has begun it waits until the message completes or the stream ends.
     */
    private static int readFully(InputStream in, byte[] buf, int off, int len, boolean started) throws IOException {
        int done = 0;
        while (done < len) {
            int n;
            try {
                n = in.read(buf, off + done, len - done);
            } catch (SocketTimeoutException e) {
                if (done == 0 && !started) throw e;
                continue;
            }
            if (n == -1) return -1;
            done += n;
        }
        return done;
    }

    @Override
    public void run() {
        long threadId = Thread.currentThread().getId();
        AppUtilsKt.logInfo(LogTags.main,
                Texts.withId(Thread.currentThread().getId(), "Thread States TCPInput Started - Thread ID: "));
        AppUtilsKt.logDebug(LogTags.main, tag + " Thread Started- TCP INPUT");
        while (true) {
            // Interruption is the only way out of the loop, and Thread.interrupted clears the flag
            // as it checks it.
            if (Thread.interrupted()) {
                break;
            }

            try {
                Socket socket = GlobalState.tlsSocket;
                // A missing, unconnected, closed or half-shut socket, or a DISCONNECTED status,
                // skips the pass at once with no wait in between.
                if (socket == null || !socket.isConnected() || socket.isClosed() || socket.isInputShutdown()
                        || socket.isOutputShutdown() || Objects.equals(GlobalState.connectionStatus, "DISCONNECTED")) {
                    continue;
                }

                int receivedBytes = 0;

                // Starting size. A response longer than 4094 bytes grows the buffer below.
                int readSize = 4096;
                // Each response is read whole: its 2-byte length prefix, then exactly that many bytes.
                byte[] readBuffer = new byte[readSize];

                // protect routes this socket's traffic around the VPN's own tunnel; its result is
                // only logged.
                if (vpnService.protect(GlobalState.tlsSocket))
                    AppUtilsKt.logDebug(LogTags.main, "protected before reading");
                AppUtilsKt.logDebug(LogTags.main, "TCPINPUT READ------");
                Socket readSocket = GlobalState.tlsSocket;
                if (readSocket != null) {
                    InputStream inputStream = readSocket.getInputStream();
                    if (inputStream != null) {
                        try {
                            // A timeout before a response starts leaves receivedBytes at 0, so the
                            // pass ends without parsing. Any other read error drops the shared socket.
                            receivedBytes = readFully(inputStream, readBuffer, 0, 2, false);
                            if (receivedBytes == 2) {
                                // Big-endian 16-bit length prefix. For example, bytes 0x01 0x2C
                                // give 300, so the full frame is 302 bytes.
                                int length = ((readBuffer[0] & 0xFF) << 8) | (readBuffer[1] & 0xFF);
                                // The buffer grows only when prefix plus message exceeds its size,
                                // e.g. length 5000 needs 5002 bytes. copyOf keeps the two prefix
                                // bytes already read.
                                if (length + 2 > readBuffer.length)
                                    readBuffer = Arrays.copyOf(readBuffer, length + 2);
                                // started is true here, so a timeout mid-body keeps waiting. The
                                // total is length + 2 unless the stream ended. A zero length gives
                                // 2 and an empty message, whose parse throws and is logged by the
                                // outer catch.
                                receivedBytes = readFully(inputStream, readBuffer, 2, length, true) == -1 ? -1 : length + 2;
                            }
                        } catch (SocketTimeoutException e) {
                            AppUtilsKt.logDebug(LogTags.main, "read timeout for DOT socket");
                        } catch (Exception e) {
                            AppUtilsKt.logDebug(LogTags.main, "Network-SSl-Socket read error " + e.getMessage());
                            GlobalState.tlsSocket = null;
                        }

                        int bytesRead = receivedBytes;
                        // -1 means the peer closed the stream, before or during a message. The
                        // shared socket is dropped and the pass skipped.
                        if (bytesRead == -1) {
                            GlobalState.tlsSocket = null;
                            continue;
                        }
                        AppUtilsKt.logDebug(LogTags.main, "TCPINPUT READ- BYTES -----" + " " + bytesRead);
                        if (bytesRead > 0) {
                            // Keeps bytes 2 up to bytesRead of the buffer, which is the DNS
                            // message without its length prefix.
                            byte[] result = ByteArrays.slice(2, bytesRead, ByteArrays.slice(0, bytesRead, readBuffer));

                            Message response = new Message(result);
                            AppUtilsKt.logDebug(LogTags.main, "TCPINPUT Response- BYTES " + response + " -----");

                            int resultMsgId = response.getHeader().getID();
                            int mapsize = MapsKt.toList(packetMap).size();
                            AppUtilsKt.logDebug(LogTags.main, "Packets available " + threadId + " " + mapsize);
                            // The message ID links this response to the request that produced it.
                            Packet packet = (Packet) packetMap.get(resultMsgId);
                            // A response whose ID has no pending packet is logged and dropped.
                            if (packet == null) {
                                AppUtilsKt.logDebug(LogTags.main,
                                        "Packet with messageId " + resultMsgId + " is null for " + response);
                            } else {
                                boolean hasHttpResponse = FlowHelper.hasHttpResponse(response);
                                String responseTag = FlowHelper.tagOf(response);
                                // Health probes are recognised by their question name.
                                // toString(true) omits the trailing dot, so the name is compared
                                // without it.
                                boolean connectionStateHealth = Objects.equals(
                                        response.getQuestion().getName().toString(true), "probe.reach-test.example");
                                boolean hasAnswerSection = !response.getSection(1).isEmpty();
                                boolean etpa = (Objects.equals(responseTag, "ETPA-E") || Objects.equals(responseTag, "ETPA"));
                                boolean isEvdnsFullyconnected =
                                        (Objects.equals(responseTag, "ETPI-E") || Objects.equals(responseTag, "ETPI"));
                                // handleHealthResponse returns true for every health response, so
                                // only non-health responses reach DnsRouting.
                                if (!handleHealthResponse(connectionStateHealth, response, hasAnswerSection, etpa)) {

                                    Name dnsName = response.getQuestion().getName();
                                    String hostData = dnsName.toString(true);
                                    String msg = "TCPInput " + response;
                                    // handleError runs for every non-health response, passing true
                                    // when there is no HTTP response. The branches below then pick
                                    // one handler.
                                    DnsRouting.handleError(!hasHttpResponse, hostData, retryPolicy, sessionState, msg);
                                    // Checks run in order, so an ETPA tag wins over ETPI. An HTTP
                                    // response with neither tag goes to handleBlockedSite, and a
                                    // response without one goes to handleAnswer with true.
                                    if (hasHttpResponse && etpa) {
                                        DnsRouting.handleAnswer(response, false, publicDnsQueue, tunnelOutput, packet,
                                                responseTag, inputQueue, fallbackStateSink, sessionState, stateSink);
                                    } else if (hasHttpResponse && isEvdnsFullyconnected) {
                                        DnsRouting.handleAnswerAsync(response, tunnelOutput, packet, responseTag,
                                                coroutineScope, sessionState, stateSink, config);
                                    } else if (hasHttpResponse) {
                                        // Null-safe lookup: a missing question or name passes a
                                        // null host.
                                        Record question = response.getQuestion();
                                        Name questionName = question != null ? question.getName() : null;
                                        String questionHost = questionName != null ? questionName.toString(true) : null;
                                        DnsRouting.handleBlockedSite(questionHost, response, sessionState, stateSink);
                                    } else {
                                        DnsRouting.handleAnswer(response, true, publicDnsQueue, tunnelOutput, packet,
                                                responseTag, inputQueue, fallbackStateSink, sessionState, stateSink);
                                    }
                                }


                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in a pass, including a malformed response, is logged, and the loop
                // continues with the next pass.
                AppUtilsKt.logError(LogTags.main, e, tag);
            }
        }
        // Reached only after an interrupt breaks the loop.
        AppUtilsKt.logInfo(LogTags.main,
                Texts.withId(Thread.currentThread().getId(), "Thread States TCPInput EXITED - Thread ID: "));
    }
}
