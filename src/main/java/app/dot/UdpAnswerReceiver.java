/*
 * Receives DNS answers from the shared UDP socket in GlobalState on a dedicated thread and hands
 * each one to a DnsRouting handler. Each datagram is parsed into a dnsjava Message, and its header
 * ID is used to look up the pending Packet in packetMap. The FlowHelper flag and tag of the answer
 * then choose a synchronous, coroutine-based or blocked-site path. The maps, queue, output stream
 * and callbacks are shared with other code and only passed through to DnsRouting.
 */
package app.dot;

import activationstate.Builders;
import app.dns2.GlobalState;
import app.dns2.Packet;
import app.dns3.DnsRouting;
import app.eaa.signal.SyntheticIpRepository;
import app.network.util.AppUtils;
import app.util2.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import e6.Intrinsics;
import inspect.FlowHelper;
import kotlinx.coroutines.CoroutineScope;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import logging.LogTags;

import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class UdpAnswerReceiver implements Runnable {
    public final FileOutputStream fileOutput;
    public final ConcurrentLinkedQueue publicDnsQueue;
    /**
     * Pending requests keyed by DNS message ID; entries are only read here, never removed, so
     * whoever adds them also owns their cleanup.
     */
    public final ConcurrentHashMap packetMap;
    public final Function0 context;
    public final Function2 callbacks;
    public final Function1 tracker;
    public final SyntheticIpRepository dispatcher;
    public final CoroutineScope coroutineScope;
    public final String className;

    public UdpAnswerReceiver(
            FileOutputStream fileOutput,
            ConcurrentLinkedQueue publicDnsQueue,
            ConcurrentHashMap packetMap,
            Function0 context,
            Function2 callbacks,
            Function1 tracker,
            SyntheticIpRepository dispatcher,
            CoroutineScope coroutineScope) {
        Intrinsics.f(publicDnsQueue, "publicDnsQueue");
        Intrinsics.f(packetMap, "packetMap");
        Intrinsics.f(coroutineScope, "coroutineScope");
        this.fileOutput = fileOutput;
        this.publicDnsQueue = publicDnsQueue;
        this.packetMap = packetMap;
        this.context = context;
        this.callbacks = callbacks;
        this.tracker = tracker;
        this.dispatcher = dispatcher;
        this.coroutineScope = coroutineScope;
        this.className = UdpAnswerReceiver.class.getSimpleName();
    }

    @Override
    public final void run() {
        AppUtilsKt.logIfEnabled(LogTags.tag, Builders.g(Thread.currentThread().getId(), "Thread States UDPInputAnswerX STARTED - Thread ID: "));

        try {
            // Thread.interrupted() clears the interrupt flag as it checks it, so an interrupt ends
            // the loop once and does not stay visible to later code on this thread.
            while (!Thread.interrupted()) {
                // Wait until the socket is connected and open
                DatagramSocket datagramSocket = GlobalState.udpSocket;
                // The socket is re-read from GlobalState on every pass, so a replaced socket is
                // picked up; while it is null, unconnected or closed the loop spins straight back
                // without blocking.
                if (datagramSocket == null || !datagramSocket.isConnected() || datagramSocket.isClosed()) {
                    continue;
                }
                // A datagram longer than 4096 bytes is cut to the buffer size by receive, and the
                // rest of it is discarded.
                byte[] bArr = new byte[4096];
                DatagramPacket datagramPacket = new DatagramPacket(bArr, 4096);
                AppUtilsKt.debugEtp(LogTags.tag, "DATAGRAM-SOCKET-DETAILS-TO-WHICH-DATA-IS-RECEIVED " + GlobalState.udpSocket);
                try {
                    DatagramSocket datagramSocket2 = GlobalState.udpSocket;
                    Intrinsics.c(datagramSocket2);
                    datagramSocket2.receive(datagramPacket);
                } catch (SocketTimeoutException unused) {
                    AppUtilsKt.debugEtp(LogTags.tag, "read timeout for dou socket");
                    continue;
                } catch (Exception e10) {
                    AppUtilsKt.debugEtp(LogTags.tag, "Network-SSl-Socket read error " + e10.getMessage());
                    continue;
                }
                Message dnsMessage;
                try {
                    dnsMessage = new Message(datagramPacket.getData());
                } catch (Exception e12) {
                    AppUtilsKt.debugEtp(LogTags.tag, "UDPINPUT ANSWERX parse error " + e12.getMessage());
                    continue;
                }
                AppUtilsKt.debugEtp(LogTags.tag, "UDPINPUT ANSWERX Response- BYTES " + dnsMessage + " -----");
                // The header ID is a 16-bit value (0 to 65535) and is autoboxed to an Integer key
                // for the map lookup.
                int i10 = dnsMessage.getHeader().getID();
                Object obj = this.packetMap.get(i10);
                // An answer with no matching request, for example one that arrives after its entry
                // is gone, is logged and dropped.
                if (obj == null) {
                    AppUtilsKt.debugEtp(LogTags.tag, "Packet with messageId " + i10 + " is null for " + dnsMessage);
                } else {
                    Packet packet = (Packet) obj;
                    boolean L7 = FlowHelper.hasHttpResponse(dnsMessage);
                    String M7 = FlowHelper.tagOf(dnsMessage);
                    boolean z10 = Intrinsics.a(M7, "ETPA-E") || Intrinsics.a(M7, "ETPA");
                    boolean z11 = Intrinsics.a(M7, "ETPI-E") || Intrinsics.a(M7, "ETPI");
                    Name l10 = null;
                    // Runs for every matched answer before dispatch, with its first argument true
                    // only when the FlowHelper flag is false.
                    DnsRouting.handleError(!L7, String.valueOf(AppUtils.resolveHostName(packet)), this.callbacks, this.context, "UDPINPUTANSWERX " + dnsMessage);
                    // Example: flag true and tag "ETPA" leads here; tag "ETPI" goes to the async
                    // path; any other tag with the flag set goes to handleBlockedSite; flag false
                    // always goes to the last branch with the boolean argument true.
                    if (L7 && z10) {
                        DnsRouting.handleAnswer(dnsMessage, false, this.publicDnsQueue, this.fileOutput, packet, M7, null, null, this.context, this.tracker);
                    } else if (L7 && z11) {
                        DnsRouting.handleAnswerAsync(dnsMessage, this.fileOutput, packet, M7, this.coroutineScope, this.context, this.tracker, this.dispatcher);
                    } else if (L7) {
                        Record c10 = dnsMessage.getQuestion();
                        if (c10 != null) {
                            l10 = c10.getName();
                        }
                        // toString(true) drops the trailing dot of the question name, and null is
                        // passed when the message has no question.
                        DnsRouting.handleBlockedSite(l10 != null ? l10.toString(true) : null, dnsMessage, this.context, this.tracker);
                    } else {
                        DnsRouting.handleAnswer(dnsMessage, true, this.publicDnsQueue, this.fileOutput, packet, M7, null, null, this.context, this.tracker);
                    }
                }
            }
        } catch (Exception e11) {
            // Kotlin callees may throw InterruptedException without declaring it
            if (e11 instanceof InterruptedException) {
                // Both outcomes end the thread, because this catch sits outside the loop and any
                // exception that escapes a handler stops receiving.
                AppUtilsKt.debugEtp(LogTags.tag, this.className.concat(" Stopping"));
            } else {
                AppUtilsKt.errorEtpIfEnabled(LogTags.tag, e11, e11.getMessage());
            }
        }
        AppUtilsKt.logIfEnabled(LogTags.tag, Builders.g(Thread.currentThread().getId(), "Thread States UDPInputAnswerX EXITED - Thread ID: "));
    }
}
