/*
 * Runs one of four jobs on a worker thread, chosen by the mode that the constructor sets. Mode 0
 * passes four proxy flags from an intent to j2.g_2.a and then finishes a pending broadcast. Mode 1
 * delivers a report and sleeps for a computed back-off. Mode 2 runs a callable and posts its
 * result through a Handler. Mode 3 reads UDP replies from a Selector: each datagram goes into a
 * pooled buffer and is handed to the Packet attached to its key, its DNS answers are added to
 * DnsCache, and the buffer is offered to the output queue. The untyped fields payload, target and
 * holder carry each mode's inputs, and run() casts them back by mode, so they must match it.
 */
package app.dns

import app.dns2.DnsCache
import app.dns2.Packet
import app.dns2.RequestQueue
import app.etp2.DomainEtpStatus
import app.network.util.AppUtils
import app.util2.debugEtp
import app.util2.logExceptionIfEnabled
import app.util2.logIfEnabled
import workproxy.ConstraintProxy
import workproxy.ConstraintProxyUpdateReceiver
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

/**
 * The no-argument constructor leaves mode at 2, so the caller must assign payload, target and
 * holder before run(). The other three constructors fill the fields for modes 3, 1 and 0.
 */
class DnsUdpWorker() : Runnable {

    /**
     * NOTE:
     *   parseDnsAnswers() might detect an invalid record length and return empty.
     */
    companion object {

        /**
         * Reads a name starting at the given byte offset in the DNS payload. Each label is
         * followed by a dot, so three labels give "a.b.c.", and a zero first byte gives "". When a
         * length or pointer would run past the end of the array, the loop stops and returns
         * whatever it has built so far.
         */
        private fun readCompressedName(payload: ByteArray, start: Int): String {
            val name = StringBuilder()
            var pos = start
            var jumps = 0
            // Bounding jumps by the payload size ends a loop in which pointers refer to each
            // other.
            while (pos < payload.size && jumps <= payload.size) {
                val len = payload[pos].toInt() and 0xFF
                if (len == 0) break
                if ((len and 0xC0) == 0xC0) {
                    if (pos + 1 >= payload.size) break
                    // A pointer is a 14-bit offset: the low six bits of the first byte, then the
                    // second byte. For example, 0xC0 0x0C jumps to offset 12, which is the first
                    // byte after the DNS header.
                    pos = ((len and 0x3F) shl 8) or (payload[pos + 1].toInt() and 0xFF)
                    jumps++
                } else {
                    if (pos + 1 + len > payload.size) break
                    name.append(String(payload, pos + 1, len, m6.a_2.a)).append(".")
                    pos += 1 + len
                }
            }
            return name.toString()
        }

        /**
         * Returns the bytes that follow the IP and UDP headers, or null when the buffer is too
         * short. The result is used as the DNS message that parseDnsAnswers reads.
         */
        fun extractDnsPayload(packetBuffer: ByteArray): ByteArray? {
            // 28 is the 20-byte minimum IPv4 header plus the 8-byte UDP header.
            if (packetBuffer.size < 28) {
                debugEtp(y7.d_2.a, "Packet too short to contain valid headers")
                return null
            }

            // IP Header length
            val ipHeaderLength = (packetBuffer[0].toInt() and 0x0F) * 4

            // UDP Header is always 8 bytes long
            val dnsPayloadOffset = ipHeaderLength + 8

            // Ensure the packet is large enough to contain DNS data
            if (dnsPayloadOffset >= packetBuffer.size) {
                // With a first byte of 0x45, the header is 5*4=20 bytes and the offset is 28, so a
                // buffer of exactly 28 bytes reaches this throw. readUdpPackets does not catch it,
                // so it ends the read loop.
                throw IllegalArgumentException("Invalid packet structure: No DNS data")
            }

            return Q5.k.Y(dnsPayloadOffset, packetBuffer.size, packetBuffer)
        }

        /**
         * Collects IPv4 and IPv6 address strings from the answer records of a DNS message. Only
         * the first question is skipped, and the header counts are never read. Truncation inside a
         * name or a question returns an empty list. Truncation at a record boundary keeps the
         * addresses found so far.
         */
        fun parseDnsAnswers(payload: ByteArray): List<String> {
            val ipAddresses = mutableListOf<String>()
            val buffer = ByteBuffer.wrap(payload)

            // Ensure payload is long enough for a DNS header (12 bytes)
            if (buffer.remaining() < 12) {
                return emptyList()
            }

            // Skip the 12-byte DNS header
            buffer.position(12)

            // Skip the DNS question section
            while (buffer.remaining() > 0) {
                val labelLength = buffer.get().toInt() and 0xFF
                if (labelLength == 0) break

                if ((labelLength and 0xC0) == 0xC0) {
                    // Compressed name: Skip 1 more byte and exit loop
                    if (buffer.remaining() < 1) return emptyList()
                    buffer.get()
                    // A pointer ends the name after its two bytes, so the question's type and
                    // class come next.
                    break
                } else {
                    // Ensure there are enough bytes to skip
                    if (buffer.remaining() < labelLength) return emptyList()
                    buffer.position(buffer.position() + labelLength)
                }
            }

            // Skip QTYPE (2 bytes) and QCLASS (2 bytes)
            if (buffer.remaining() < 4) return emptyList()
            // The answer loop starts here. It needs at least 12 bytes per record: a two-byte
            // pointer name plus the 10 fixed bytes.
            buffer.position(buffer.position() + 4)

            // Parse the Answer section
            while (buffer.remaining() > 0) {
                // Ensure there are enough bytes for a DNS Resource Record
                if (buffer.remaining() < 12) break  // Minimum size of a DNS RR

                // Skip the NAME (may be compressed)
                // Labels are skipped until the root label or a pointer, which consumes two bytes
                // and ends the name.
                while (true) {
                    // A name inside a record is skipped, not read. Plain labels advance by their
                    // length, and the zero root byte or a two-byte pointer ends the name.
                    if (buffer.remaining() < 1) return emptyList()
                    val nameLength = buffer.get().toInt() and 0xFF
                    if (nameLength == 0) break
                    if ((nameLength and 0xC0) == 0xC0) {
                        if (buffer.remaining() < 1) return emptyList()
                        buffer.get() // Skip the second byte of compressed name
                        break
                    } else {
                        // Ensure there are enough bytes to skip
                        if (buffer.remaining() < nameLength) return emptyList()
                        buffer.position(buffer.position() + nameLength)
                    }
                }

                // Ensure there are enough bytes for TYPE, CLASS, TTL, and RDLength
                if (buffer.remaining() < 10) break // 2 (type) + 2 (class) + 4 (TTL) + 2 (RD length)

                // Read TYPE (2 bytes)
                val type = buffer.short.toInt() and 0xFFFF

                // Skip CLASS (2 bytes) and TTL (4 bytes)
                buffer.short
                // Reading a short and then an int advances past the 2-byte CLASS and the 4-byte
                // TTL. Their values are discarded.
                buffer.int

                // Read RDLength (2 bytes)
                val rdLength = buffer.short.toInt() and 0xFFFF

                // Ensure there are enough bytes for RDATA
                if (buffer.remaining() < rdLength) break

                // Handle A (IPv4), AAAA (IPv6) and CNAME records
                when (type) {
                    // An A record is accepted only with exactly 4 bytes of data. Any other length
                    // is skipped, so the buffer stays aligned on the next record.
                    1 -> {// A Record (IPv4)
                        if (rdLength == 4) {
                            val ipBytes = ByteArray(4)
                            buffer.get(ipBytes)
                            val ipAddress = InetAddress.getByAddress(ipBytes).hostAddress
                            if (ipAddress != null) {
                                ipAddresses.add(ipAddress)
                            }
                            debugEtp(y7.d_2.a, "Extracted A Record (IPv4): $ipAddress")
                        } else {
                            buffer.position(buffer.position() + rdLength)  // Skip invalid record
                        }
                    }

                    // An AAAA record must carry exactly 16 bytes. Its text form comes from
                    // InetAddress, so its formatting is whatever that class produces.
                    28 -> {
                        // AAAA Record (IPv6)
                        if (rdLength == 16) {
                            val ipBytes = ByteArray(16)
                            buffer.get(ipBytes)
                            val ipAddress = InetAddress.getByAddress(ipBytes).hostAddress
                            if (ipAddress != null) {
                                ipAddresses.add(ipAddress)
                            }
                            debugEtp(y7.d_2.a, "Extracted AAAA Record (IPv6): $ipAddress")
                        } else {
                            buffer.position(buffer.position() + rdLength)  // Skip invalid record
                        }
                    }

                    // A CNAME's target name is rebuilt from its labels. It is then resolved with a
                    // blocking lookup on this reader thread, and the resulting address is added as
                    // though it were an answer.
                    5 -> {
                        // CNAME Record (Canonical Name)
                        // Store the domain name as the CNAME
                        val cnameBuilder = StringBuilder()
                        // The loop ends when this budget runs out, when it reaches a zero byte, or
                        // when it follows a pointer. For example, with rdLength 6, a three-byte
                        // label uses 4, leaving 2.
                        var remainingLength = rdLength
                        while (remainingLength > 0) {
                            if (buffer.remaining() < 1) return emptyList()
                            var labelLength = buffer.get().toInt() and 0xFF
                            if (labelLength == 0) break
                            if ((labelLength and 0xC0) == 0xC0) {
                                if (buffer.remaining() < 1) return emptyList()
                                // After a pointer, the rest of the name is read from elsewhere in
                                // the payload by readCompressedName, and the loop stops without
                                // adjusting the budget.
                                val offset = ((labelLength and 0x3F) shl 8) or (buffer.get().toInt() and 0xFF)
                                // The pointer is followed and the rest of the name is read from
                                // the 14-bit offset in the payload.
                                cnameBuilder.append(readCompressedName(payload, offset))
                                break
                            } else {
                                // Extract the label part of CNAME
                                if (buffer.remaining() < labelLength) return emptyList()
                                val labelBytes = ByteArray(labelLength)
                                buffer.get(labelBytes)
                                cnameBuilder.append(String(labelBytes, m6.a_2.a))
                                cnameBuilder.append(".")
                                // The length byte is counted, so the budget drops by label length
                                // plus one.
                                labelLength += 1  // Account for the length byte
                            }
                            remainingLength -= labelLength
                        }

                        // The assembled dotted text is passed to m6.k.P0 with "." before the
                        // lookup.
                        val cnameString = m6.k.P0(cnameBuilder.toString(), ".")
                        debugEtp(y7.d_2.a, "Extracted CNAME Record: $cnameString")

                        // Resolve the CNAME domain to an IP address
                        try {
                            // A lookup that fails throws and is caught, so a name that cannot be
                            // resolved only logs and does not abort parsing.
                            val cnameIpAddress = InetAddress.getByName(cnameString).hostAddress
                            if (cnameIpAddress != null) {
                                ipAddresses.add(cnameIpAddress)
                            }  // Add the resolved IP address
                            debugEtp(y7.d_2.a, "Resolved CNAME IP: $cnameIpAddress $cnameString")
                        } catch (e: Exception) {
                            debugEtp(y7.d_2.a, "Failed to resolve CNAME: $cnameString")
                        }
                    }

                    else -> {
                        // Records of other types, such as MX or TXT, are skipped by their
                        // RDLENGTH.
                        buffer.position(buffer.position() + rdLength)  // Skip unhandled records
                    }
                }
            }

            // Addresses are returned in record order, and duplicates are kept.
            return ipAddresses
        }

    }


    var payload: Any? = null
    var mode: Int = 2
        private set
    var target: Any? = null
    var holder: Any? = null

    /**
     * UdpWorker mode.
     * @param outputQueue
     * @param selector
     * @param udpSelectorLock
     */
    constructor(outputQueue: ConcurrentLinkedQueue<ByteBuffer>, selector: Selector, udpSelectorLock: ReentrantLock) : this() {
        this.mode=3
        this.payload=outputQueue
        this.target=selector
        this.holder=udpSelectorLock
    }

    /**
     * Loops until the thread is interrupted, and exceptions other than a read failure propagate to
     * run(). The lock is never held across select(), so other threads can take it to pause the
     * loop before the next select.
     */
    private fun readUdpPackets(selector: Selector, selectorLock: ReentrantLock) {
        selectorLoop@ while (true)
        {
            var keyIterator: MutableIterator<SelectionKey>? = null

            while (keyIterator == null) {
                if (Thread.interrupted()) return;
                // Locking and then unlocking at once makes this thread wait while another thread
                // holds the lock.
                selectorLock.lock();
                selectorLock.unlock();
                // select() blocks until a channel is ready or the selector is woken. If it returns
                // 0, the thread sleeps 11 ms and tries again.
                val readyChannels: Int = selector.select();
                if (readyChannels == 0) {
                    Thread.sleep(11L);
                } else {
                    keyIterator = selector.selectedKeys().iterator();
                }
            }

            while (keyIterator.hasNext()) {
                // An interrupt seen here ends the loop and the thread
                if (Thread.interrupted()) return;
                val key = keyIterator.next();
                // Keys that are invalid or not readable are not removed, so they stay in the
                // selected-key set.
                if (key.isValid() && key.isReadable()) {
                    keyIterator.remove();
                    // A buffer is reused from RequestQueue.queue when one is free. Otherwise a new
                    // 16384-byte direct buffer is allocated.
                    var udpBuffer = RequestQueue.queue.poll() ?: ByteBuffer.allocateDirect(16384)
                    val inputChannel = key.channel() as DatagramChannel;
                    val destinationAddress = key.attachment() as Packet;
                    val offset = destinationAddress.payloadOffset
                    // Reading starts at the attached Packet's payloadOffset, which leaves room
                    // before the data.
                    udpBuffer.position(offset)

                    var readBytes: Int;
                    try {
                        readBytes = inputChannel.read(udpBuffer)
                    } catch (e: Exception) {
                        logIfEnabled(y7.d_2.a,"d Network-Public read error", e)
                        // After a read error the buffer is neither returned to a queue nor
                        // offered, and the loop moves on to the next key.
                        continue;
                    }
                    // writeUdpPacket receives the buffer with its position just past the read
                    // data, together with the byte count.
                    destinationAddress.writeUdpPacket(udpBuffer, readBytes);

                    // Setting the position here marks the end of valid data for whoever takes the
                    // buffer from the output queue.
                    udpBuffer.position(offset + readBytes);
                    debugEtp(y7.d_2.a,"UDP-INPUT-THREAD-Public network to device ${destinationAddress} ")

                    // The copy starts at the buffer's beginning, not at offset. That lets
                    // extractDnsPayload measure the IP and UDP headers from the start. A zero-byte
                    // read skips parsing.
                    val dnsPayload = if (readBytes > 0) extractDnsPayload(udpBuffer.array().copyOfRange(udpBuffer.arrayOffset(), udpBuffer.arrayOffset() + offset + readBytes)) else null
                    if (dnsPayload != null) {
                        // Parse DNS answers
                        debugEtp(y7.d_2.a,"UDP-INPUT-THREAD-Public ${m6.d_2.k(dnsPayload)}")
                        val ipAddresses = parseDnsAnswers(dnsPayload)
                        // Add each extracted address to the cache
                        for (ip in ipAddresses) {
                            // Each address is added under its own text as key, and is passed as
                            // both of the first two arguments to DomainEtpStatus.
                            DnsCache.addRecord(ip, DomainEtpStatus(ip, ip, "PUBLIC"))
                        }
                        // The resolved name is used only in the log line that follows.
                        var dns=AppUtils.resolveHostName(Packet(ByteBuffer.wrap(udpBuffer.array())))
                        debugEtp(y7.d_2.a,"Extracted IP Addresses for Public DNS Response for ${dns} and added to cache: $ipAddresses ${m6.d_2.k(udpBuffer.array())}")

                    }
                    // The buffer is offered whether or not any DNS data was found.
                    var x=this.payload as ConcurrentLinkedQueue<ByteBuffer>
                    x.offer(udpBuffer);
                }
            }
        }
    }

    /**
     * ReportDeliveryWorker mode.
     * @param scheduler
     * @param report
     * @param sink
     */
    constructor(scheduler: d5.c_2, report: W4.a_2, sink: s4.h): this() {
        this.mode=1
        this.payload=report
        this.target=sink
        this.holder=scheduler
    }

    /**
     * ConstraintProxyUpdateWorker mode.
     * @param intent
     * @param context
     * @param pending
     */
    constructor(intent: Intent, context: Context, pending : BroadcastReceiver.PendingResult) : this() {
        this.mode=0
        this.payload=intent
        this.target=context
        this.holder=pending
    }

    /**
     * Dispatches on mode. A mode outside 0 to 3 does nothing.
     */
    override fun run() {
        when(this.mode) {
            // Proxy flags that are missing from the intent default to false.
            0 -> {
                val pending = this.holder as BroadcastReceiver.PendingResult
                val context = this.target as Context
                val intent = this.payload as Intent

                try {
                    val isBatteryNotLowProxyEnabled: Boolean =
                        intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val isBatteryChargingProxyEnabled: Boolean =
                        intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val isStorageNotLowProxyEnabled: Boolean =
                        intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val isNetworkStateProxyEnabled: Boolean =
                        intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)

                    val message:String = "Updating proxies: " +
                        "(BatteryNotLowProxy (" + isBatteryNotLowProxyEnabled + "), " +
                        "BatteryChargingProxy (" + isBatteryChargingProxyEnabled + "), " +
                        "StorageNotLowProxy (" + isStorageNotLowProxyEnabled + "), " +
                        "NetworkStateProxy (" + isNetworkStateProxyEnabled + "), "

                    Z1.u_2.d().a(ConstraintProxyUpdateReceiver.a, message)

                    j2.g_2.a(context, ConstraintProxy.BatteryNotLowProxy::class.java, isBatteryNotLowProxyEnabled)
                    j2.g_2.a(context, ConstraintProxy.BatteryChargingProxy::class.java, isBatteryChargingProxyEnabled)
                    j2.g_2.a(context, ConstraintProxy.StorageNotLowProxy::class.java, isStorageNotLowProxyEnabled)
                    j2.g_2.a(context, ConstraintProxy.NetworkStateProxy::class.java, isNetworkStateProxyEnabled)
                } finally {
                    // Calling finish() in finally releases the pending broadcast even when a call
                    // above throws.
                    pending.finish()
                }
            }

            // Delivers the report, sets a counter to 0, and then sleeps before the thread returns.
            1 -> {
                val holder = holder as d5.c_2
                val report = payload as W4.a_2
                val target = target as s4.h
                var nextDelay: Double
                holder.b(report, target)
                (holder.i.e as AtomicInteger).set(0)
                val rate = holder.a
                // The base delay is 60000 ms divided by holder.a.
                nextDelay = 60000.0 / rate
                val factor = holder.b
                val exp = holder.a()
                // The base delay is multiplied by holder.b raised to the power returned by
                // holder.a(), then capped at one hour. For example, 60000 ms with 2 and 3 gives
                // 480000 ms, logged as "480.00 s".
                var nextDelaydbl = Math.min(3600000.toDouble(), nextDelay * Math.pow(factor, exp.toDouble()))
                val subMessage = "Delay for: ${String.format(Locale.US, "%.2f", (nextDelaydbl / 1000))} s for report: ${report.b}"

                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", subMessage, null)
                }
                try {
                    // An interrupt only cuts the sleep short. It is swallowed, so the thread's
                    // interrupt flag is cleared.
                    Thread.sleep(nextDelaydbl.toLong())
                } catch (e : InterruptedException) {

                }
            }

            2 -> {
                var result : Any? = null
                try {
                    // Any exception from call() becomes a null result, so something is still
                    // posted.
                    result = (this.payload as j1.e_2<Any?>).call()
                }
                catch (e : Exception) {
                    result = null
                }
                // The result is passed to R4.k together with the callback held in target, and the
                // returned object is posted to the Handler held in holder.
                val r = R4.k(4, this.target as j1.f_2, result, false)
                (this.holder as Handler).post(r)
            }

            // Mode 3 ignores payload here, but readUdpPackets uses it as the output queue.
            3 -> {
                val inputSelector = target as Selector
                val inputSelectorLock = holder as ReentrantLock

                try {
                    logIfEnabled(y7.d_2.a,"Thread States UDPInput Started - Thread ID: ${Thread.currentThread().id}")
                    readUdpPackets(inputSelector, inputSelectorLock)
                } catch (e : InterruptedException) {
                    // An interrupt during sleep or select ends the reader quietly. Any other
                    // exception is logged, and in both cases the exit line below is written.
                    logIfEnabled(y7.d_2.a,"d Stopping")
                } catch (e : Exception) {
                    logExceptionIfEnabled(y7.d_2.a,e,"d")
                }
                logIfEnabled(y7.d_2.a,"Thread States UDPInput EXITED - Thread ID: ${Thread.currentThread().id}")
            }
        }
    }

}
