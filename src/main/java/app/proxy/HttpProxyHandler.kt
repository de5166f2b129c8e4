/*
 * Accepts one client connection, parses a single HTTP proxy request from its first read, and
 * forwards it either straight to the target host or over TLS through the protective proxy at
 * GlobalState.hostName and ProtectiveProxyPort. run sets the client timeout and calls
 * handleClient, which builds a RequestContext. When GlobalState.enabled is false, dispatchMethod
 * handles the request; otherwise a RequestTask runs it, blocking on Dispatchers.IO. Every upstream
 * socket comes from openProtectedSocket, so it is excluded from the VPN. CONNECT tunnels end in
 * relayBidirectional, GET responses go through relayGet or relayEtpGet, and shared TrafficStats
 * counters record connections, durations and bytes.
 */
package app.proxy

import app.dns2.DnsCache
import app.dns2.GlobalState
import app.etp2.DomainEtpStatus
import app.http.HttpRequest
import inventory.InventoryRepository
import app.util.AppUtils
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import android.net.VpnService
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Each thread gets its own 16384-byte array, so relays running on different executor threads never
 * share a buffer, while repeated relays on one thread reuse the same array instead of allocating.
 */
private val bufferPool: ThreadLocal<ByteArray> = ThreadLocal.withInitial { ByteArray(16384) }

/**
 * Runnable for one accepted client socket. proxyHelper supplies the VpnService used to protect
 * upstream sockets, and executorService runs the two copy directions of each tunnel. onResolveDns
 * is kept as a public suspend property that yields a DomainEtpStatus or null for a name.
 */
class HttpProxyHandler(val clientSocket: Socket,  private val proxyHelper: InventoryRepository,
                       private val executorService: ExecutorService,  val onResolveDns: suspend (String) -> DomainEtpStatus?) : Runnable {


    /**
     * The socket is protected before it connects, so its traffic bypasses the VPN interface rather
     * than looping back into this proxy. The cast throws ClassCastException if
     * proxyHelper.vpnService is not a VpnService.
     */
    fun openProtectedSocket(): Socket =
        Socket().apply {
            (proxyHelper.vpnService as VpnService).protect(this)
            reuseAddress = false
            tcpNoDelay = true
            keepAlive = true
            // 30000 ms is only the starting read timeout: the GET paths lower it to 5000 after
            // connecting, and relayBidirectional sets it back to 30000 on both ends.
            soTimeout = 30000
        }


    /**
     * Routes a CONNECT request: statuses "ETPI" and "ETPI-E" go through the protective proxy,
     * while any other status, or null, opens a direct tunnel. Both helpers log and rethrow, so
     * every failure reaches the catch below.
     */
    fun handleConnectRequest(
            context: RequestContext,
            domainStatus: DomainEtpStatus?,
            request: HttpRequest,
            writer: BufferedWriter,
            clientSocket: Socket) {
        try {
            if (isEtpIntercepted(domainStatus)) {
                handleEtpConnect(context, request, clientSocket)
                return
            }
            handleDirectConnect(writer, clientSocket, context)
        } catch (e: Exception) {
            Timber.tag("HttpProxy").e(e)
            // Flushing first checks whether the client writer still works; if that flush throws
            // IOException the client is treated as gone and no 502 is attempted.
            try {
                try {
                    writer.flush()
                } catch (ignored: IOException) {
                    return
                }
                writer.write("HTTP/${context.version} 502 Bad Gateway\r\n")
                writer.write("\r\n")
                writer.flush()
            } catch (ignored: Exception) { }
        }
    }


    /**
     * For intercepted domains the request travels over TLS to the protective proxy; for all others
     * it goes straight to the host, or to the cached IP when the cached status is "ETPA-E". When
     * connecting or the TLS handshake fails, the client gets a 502. The relay helpers catch their
     * own errors, so a failed transfer produces no 502.
     */
    fun handleGetRequest(
            context: RequestContext,
            domainStatus: DomainEtpStatus?,
            request: HttpRequest,
            clientSocket: Socket) {

        if (isEtpIntercepted(domainStatus)) {

            try {
                openProtectedSocket().use { socket ->
                    socket.connect(
                        InetSocketAddress(GlobalState.hostName, ProtectiveProxyPort.get()),
                        10000
                    )
                    // The TLS layer is created with the target's host and port, not the proxy's,
                    // so the handshake and hostname check compare context.host against the
                    // certificate presented on the proxy connection.
                    createTlsSocket(socket, context.host, context.port, context.tagLog).use { sslSocket ->
                        relayEtpGet(sslSocket, clientSocket, context.tagLog, request)
                    }
                }
            } catch (e: Exception) {
                errorEtpIfEnabled(
                    Timber,
                    e,
                    "HttpProxy Error in ETP GET request to ${context.host}: ${e.message}"
                )
                // Closing this writer through use closes the client socket's output stream, which
                // closes the client socket itself.
                BufferedWriter(OutputStreamWriter(clientSocket.getOutputStream(), Charsets.UTF_8)).use { writer ->
                    writer.write("HTTP/${context.version} 502 Bad Gateway\r\n")
                    writer.write("\r\n")
                    writer.flush()
                }
            }
        } else {
            context.socketTag = "direct-socket"
            try {
                // The address choice matches establishDirectTunnel: for example, a host whose
                // cacheDomain has status "ETPA-E" is dialed at cacheDomain.domainIp on
                // context.port; any other status uses context.host.
                openProtectedSocket().use { socket ->
                    val hostKey = if (context.cacheDomain?.etpStatus == "ETPA-E") {
                        context.cacheDomain!!.domainIp
                    } else {
                        context.host
                    }
                    socket.connect(
                        InetSocketAddress(hostKey, context.port),
                        10000
                    )
                    // The read timeout drops to 5000 ms after connecting, so relayGet's blocking
                    // reads give up sooner than the 30000 ms default.
                    socket.soTimeout = 5000

                    debugEtp(Timber, "HttpProxy Send GET REQ For: ${context.host}")
                    relayGet(socket, request.toRawString(), clientSocket, context.tagLog)
                }
            } catch (e: Exception) {
                // Remove from cache on error

                val cacheKey = if (context.cacheDomain?.etpStatus == "ETPA-E") {
                    context.cacheDomain!!.domainIp
                } else {
                    context.host
                }
                // On failure the DnsCache entry for the same host or IP is removed while
                // DnsCache's class lock is held, so later requests look the name up again. The key
                // first passes through AppUtils.stripTrailingSegment, and a null key removes
                // nothing.
                synchronized(DnsCache::class.java) {
                    cacheKey?.let {
                        val key = AppUtils.stripTrailingSegment(it)
                        DnsCache.hostEntries.remove(key)
                        debugEtp(Timber, "EX_CACHE_DNS Removed entry for key: $key")
                    }
                }
                errorEtpIfEnabled(
                    Timber,
                    e,
                    "HttpProxy Error in direct GET request to ${context.host}: ${e.message}"
                )
                BufferedWriter(OutputStreamWriter(clientSocket.getOutputStream(), Charsets.UTF_8)).use { writer ->
                    writer.write("HTTP/${context.version} 502 Bad Gateway\r\n")
                    writer.write("\r\n")
                    writer.flush()
                }
            }
        }
    }


    /**
     * Handles requests while GlobalState.enabled is false, with no protective-proxy routing and no
     * cached-IP lookup. The method arrives lowercased from handleClient, so only "get" and
     * "connect" are handled; anything else, such as "post", receives 405.
     */
    private fun dispatchMethod(context: RequestContext, request: HttpRequest, writer: BufferedWriter, clientSocket: Socket
    ) {
        val host = context.host

        context.socketTag = "direct-socket"

        when (context.method) {
            "get" -> {
                try {
                    openProtectedSocket().use { socket ->
                        socket.connect(InetSocketAddress(host, context.port), 10000)
                        socket.soTimeout = 5000
                        debugEtp(Timber, "HttpProxy Send GET REQ For: $host")
                        relayGet(socket, request.toRawString(), clientSocket, context.tagLog)
                    }
                } catch (e: Exception) {
                    errorEtpIfEnabled(Timber, e, "HttpProxy Error in GET request to $host: ${e.message}")
                    // Unlike handleGetRequest, this 502 goes through the caller's writer, which
                    // stays open for the caller.
                    writer.write("HTTP/${context.version} 502 Bad Gateway\r\n")
                    writer.write("\r\n")
                    writer.flush()
                }
            }

            "connect" -> {
                try {
                    handleDirectConnect(writer, clientSocket, context)
                } catch (e: Exception) {
                    writer.write("HTTP/${context.version} 502 Bad Gateway\r\n")
                    writer.write("\r\n")
                    writer.flush()
                }
            }

            else -> {
                debugEtp(Timber, "HttpProxy Unsupported method: ${context.method}")
                writer.write("HTTP/${context.version} 405 Method Not Allowed\r\n")
                writer.write("\r\n")
                writer.flush()
            }
        }
    }

    /**
     * Errors are logged and rethrown so the caller can answer 502. use closes the upstream socket
     * again after relayBidirectional returns; closing a socket twice has no further effect.
     */
    private fun handleDirectConnect(writer: BufferedWriter, clientSocket: Socket, context: RequestContext) {
        context.socketTag = "direct-socket"

        try {
            openProtectedSocket().use {
                establishDirectTunnel(writer, it, context)
                relayBidirectional(it, clientSocket, context)
            }
        } catch (e: Exception) {
            errorEtpIfEnabled(Timber, e, "HttpProxy Error in direct CONNECT to ${context.host}: ${e.message}")
            throw e
        }
    }

    /**
     * Order matters here: TCP connect to the protective proxy, TLS handshake naming the target
     * host, proxy headers added to the CONNECT request, then relayConnectResponse sends that
     * request and forwards the reply. Any failure is logged and rethrown to handleConnectRequest.
     */
    private fun handleEtpConnect(context: RequestContext, request: HttpRequest, clientSocket: Socket) {
        try {
           openProtectedSocket().use { socket ->
                socket.connect(
                    InetSocketAddress(GlobalState.hostName, ProtectiveProxyPort.get()),
                    10000
                )
                createTlsSocket(socket, context.host, context.port, context.tagLog)
                    .use { sslSocket ->
                        ProxyHelpersKt.addProxyHeaders(request)
                        relayConnectResponse(sslSocket, request, clientSocket, context)
                    }
            }
        } catch (e: Exception) {
            errorEtpIfEnabled(Timber, e, "HttpProxy Error in ETP CONNECT to ${context.host}: ${e.message}")
            throw e
        }
    }

    /**
     * Runs one ForwardTask per direction on the shared executor: the first is given initSocket
     * then clientSocket, the second the same pair swapped. The calling thread then blocks on both
     * latches.
     */
    private fun relayBidirectional(initSocket: Socket, clientSocket: Socket, context: RequestContext) {

        // Each await waits until its direction has finished, so a live tunnel is not cut off.
        // Closing both sockets in finally then ends any copy still blocked
        // on them.
        val forwardFinished = CountDownLatch(1)
        val inboundFinished = CountDownLatch(1)
        // A 30000 ms read timeout on both ends bounds how long a blocked read in either direction
        // can stay idle before it returns.
        clientSocket.soTimeout = 30000  // 30-second timeout
        initSocket.soTimeout = 30000    // 30-second timeout

        debugEtp(Timber, "HttpProxy ${context.tagLog} bidirectional flow started ${context.socketTag}")
        // The connection count rises here and falls in finally, so it stays balanced even when
        // waiting is interrupted.
        TrafficStats.connections.incrementAndGet()
        val connectionStartTime = System.currentTimeMillis()
        executorService.submit(ForwardTask(initSocket, this, context, forwardFinished, clientSocket, 0))
        executorService.submit(ForwardTask(clientSocket, this, context, inboundFinished, initSocket, 1))

        // Wait for both transfers
        try {
            forwardFinished.await()
            inboundFinished.await()
        } catch (e: InterruptedException) {
            debugEtp(Timber, "HttpProxy ${context.tagLog} Error waiting for socket streams ${e.message}")
            // Restores the interrupt flag cleared by await, so code further up can still see the
            // interruption.
            Thread.currentThread().interrupt()
        } finally {
            val connectionDuration = System.currentTimeMillis() - connectionStartTime
            TrafficStats.connections.decrementAndGet()

            // The recorded duration runs from just before the tasks are submitted until both
            // latches are released or waiting is interrupted.
            TrafficStats.recordSample(connectionDuration)
            // Ensure sockets are closed

            try {
                if (!initSocket.isClosed) {
                    initSocket.close()
                }
            } catch (e: Exception) {
                debugEtp(Timber, "HttpProxy ${context.tagLog} Error closing forward socket ${e.message}")
            }

            try {
                if (!clientSocket.isClosed) {
                    clientSocket.close()
                }
            } catch (e: Exception) {
                debugEtp(Timber, "HttpProxy ${context.tagLog} Error closing client socket ${e.message}")
            }

            debugEtp(Timber, "HttpProxy ${context.tagLog} Socket connection closed (${connectionDuration}ms)")
        }

    }

    /**
     * Sends the raw CONNECT request over TLS, reads the proxy's status and header lines up to the
     * blank line, and replays them to the client with CRLF endings, followed by the blank line.
     * The tunnel starts afterwards. If the proxy closes first, readLine returns null, which ends
     * the sequence, and whatever lines arrived are still forwarded.
     */
    private fun relayConnectResponse(
        socket: SSLSocket,
        request: HttpRequest,
        clientSocket: Socket,
        context: RequestContext
    ) {


        // Kotlin's toByteArray encodes in UTF-8 here, while the reply is decoded as ISO-8859-1,
        // where each byte maps to exactly one character.
        socket.getOutputStream().write(request.toRawString().toByteArray())

        val response = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.ISO_8859_1))
            .run {
                generateSequence { readLine() }
                    .takeWhile { it.isNotEmpty() }
                    .joinToString("") { "$it\r\n" }
            }

        debugEtp(Timber, "HttpProxy ${context.tagLog} Received connect response")

        BufferedWriter(OutputStreamWriter(clientSocket.getOutputStream(), Charsets.ISO_8859_1)).run {
            write(response)
            write("\r\n")
            flush()
        }

        relayBidirectional(socket, clientSocket,context)
    }


    /**
     * Only the first read, up to 16384 bytes, is parsed, so the request is built from whatever
     * that single read returned. -1 means the client closed without sending anything. Both
     * keep-alive headers are set before the request is forwarded anywhere.
     */
    private fun handleClient(clientSocket: Socket) {
        val clientWriter = BufferedWriter(OutputStreamWriter(clientSocket.getOutputStream(), Charsets.ISO_8859_1))

        val request = try {
            val buffer = ByteArray(16384)
            val bytesRead = clientSocket.getInputStream().read(buffer)
            if (bytesRead == -1) {
                debugEtp(Timber, "HttpProxy No data received from client socket")
                return
            }
            val inputStream = ByteArrayInputStream(buffer, 0, bytesRead)
            HttpRequest(inputStream).apply {
                setHeader("Connection", "keep-alive")
                setHeader("Proxy-Connection", "keep-alive")
            }
        } catch (e: Exception) {
            debugEtp(Timber, "HttpProxy Error parsing HTTP request: ${e.message}")
            try {
                // Parse failures are answered with this fixed status line before returning; write
                // errors are ignored because the client may already be gone.
                clientWriter.write("HTTP/1.1 501 Bad Gateway\r\n")
                clientWriter.write("\r\n")
                clientWriter.flush()
            } catch (ignored: Exception) { }
            return
        }

        debugEtp(Timber, "HttpProxy Request Source: ${request.method} ${request.url}")

        // The method is lowercased, so "CONNECT" becomes "connect", the form matched by
        // dispatchMethod's when branches.
        val context = RequestContext(
            request.port,
            request.host,
            request.method.lowercase(Locale.getDefault()),
            request.version
        )


        if(!GlobalState.enabled) {
            dispatchMethod(context, request, clientWriter, clientSocket)
            return
        }

        val task = RequestTask(this, context, request, clientWriter, clientSocket)
        // runBlocking keeps this thread inside handleClient until the task finishes, so run does
        // not close the client socket while the request is still being served.
        runBlocking(Dispatchers.IO) { task.invoke() }
    }

    /**
     * With no region set, the client is closed without any reply. Otherwise use closes the client
     * socket once handleClient returns or throws, and exceptions here are only logged.
     */
    override fun run() {
        if (GlobalState.region == null) {
            debugEtp(Timber,"Proxy Domain is null")
            runCatching { clientSocket.close() }
            return
        }
        try {
            clientSocket.soTimeout = 30000
            clientSocket.use { handleClient(it) }
        } catch (e: Exception) {
            errorEtpIfEnabled(Timber, e, "HttpProxy Socket handling error: ${e.message} ")
        }
    }


    /**
     * Connects with a 10000 ms timeout, then probes the input stream before replying "200
     * Connection established" with keep-alive headers and Content-Length 0. Every IOException is
     * logged and rethrown, so the client receives no 200 on failure.
     */
    private fun establishDirectTunnel(writer: BufferedWriter, socket: Socket, context: RequestContext) {
        val hostKey = if (context.cacheDomain?.etpStatus == "ETPA-E") {
            context.cacheDomain!!.domainIp
        } else {
            context.host
        }

            try {
                socket.connect(InetSocketAddress( hostKey, context.port), 10000)

                if (socket.isConnected) {
                    // The byte count from available() is ignored; the call only checks whether
                    // reading the stream's state throws IOException.
                    val isConnectionVerified = try {
                        socket.getInputStream().available()
                        true
                    } catch (e: IOException) {
                        errorEtpIfEnabled(Timber, e, "HttpProxy Socket connection verification failed: ${e.message}")
                        false
                    }
                    if (isConnectionVerified) {
                        writer.write("HTTP/1.1 200 Connection established\r\n")
                        writer.write("Connection: keep-alive\r\n")
                        writer.write("Proxy-Connection: keep-alive\r\n")
                        writer.write("Content-Length: 0\r\n")
                        writer.write("\r\n")
                        writer.flush()
                        debugEtp(Timber, "HttpProxy Socket connected to ${socket.inetAddress}")
                    } else {
                        throw IOException("Socket connected but connection verification failed")
                    }
                } else {
                    throw IOException("Socket connected but connection verification failed")
                }
            } catch (e: IOException) {
                errorEtpIfEnabled(Timber, e, "HttpProxy Socket connection failed: ${e.message}")
                throw e
            }
    }


    companion object {

        /**
         * True only for "ETPI" and "ETPI-E"; a null status, or any other value, gives false.
         */
        private fun isEtpIntercepted(status: DomainEtpStatus?) =
            status?.etpStatus == "ETPI" || status?.etpStatus == "ETPI-E"

        /**
         * Publishes the same per-thread buffer as a static field for Java callers, so they share
         * the arrays used by the relays here.
         */
        @JvmField val BUFFER: ThreadLocal<ByteArray> = bufferPool

        // Copies until end of stream; a read timeout ends the copy without an error
        @JvmStatic @JvmName("copy")
        fun copyStream(input: InputStream, output: OutputStream, buffer: ByteArray, tag: String?): Long {
            // Zero-byte reads are skipped, and each chunk is flushed at once so the peer gets data
            // without waiting for a buffer to fill. IOExceptions other than a timeout propagate to
            // the caller.
            var totalBytes = 0L
            try {
                while (true) {
                    val bytesRead = input.read(buffer)
                    if (bytesRead == -1) {
                        return totalBytes
                    }
                    if (bytesRead > 0) {
                        output.write(buffer, 0, bytesRead)
                        output.flush()
                        totalBytes += bytesRead
                    }
                }
            } catch (e: SocketTimeoutException) {
                if (tag != null) {
                    debugEtp(Timber, "$tag Socket timeout (normal)")
                }
            }
            return totalBytes
        }

        @JvmStatic @JvmName("isConnectionClosed")
        fun isSocketClosedError(e: IOException): Boolean {
            val msg = e.message?.lowercase() ?: ""
            return e is SocketException && (
                msg.contains("socket closed") ||
                msg.contains("connection reset") ||
                msg.contains("broken pipe")
            )
        }

        /**
         * Sends the request text, then copies the response to the client until end of stream, the
         * idle check below, or an error. Every exception is caught and logged, so callers see only
         * connect errors, never relay errors.
         */
        private fun relayGet(socket: Socket, requestText: String, clientSocket: Socket, tagLog: String) {
            val buffer = bufferPool.get()
            val startTime = System.currentTimeMillis()
            var totalBytesRead = 0L
            var writer: BufferedWriter? = null
            try {
                writer = socket.getOutputStream().bufferedWriter()
                writer.write(requestText)
                writer.flush()
                // The input is wrapped unless already buffered, so available() also counts bytes
                // waiting in the wrapper's buffer.
                val from = socket.getInputStream().let { input ->
                    input as? BufferedInputStream ?: BufferedInputStream(input)
                }
                val to = clientSocket.getOutputStream().let { output ->
                    output as? BufferedOutputStream ?: BufferedOutputStream(output)
                }
                var bytesRead = from.read(buffer)
                while (bytesRead != -1) {
                    val readTime = System.currentTimeMillis()
                    totalBytesRead += bytesRead
                    to.write(buffer, 0, bytesRead)
                    to.flush()
                    // The loop stops once nothing is buffered and more than 3000 ms have passed
                    // since this chunk was read.
                    if (from.available() == 0) {
                        val idleTime = System.currentTimeMillis() - readTime
                        if (idleTime > 3000) {
                            break
                        }
                        Thread.sleep(5)
                    }
                    bytesRead = from.read(buffer)
                }
                val totalTime = System.currentTimeMillis() - startTime
                debugEtp(Timber,"HttpProxy GET ${tagLog} complete: ${totalBytesRead} bytes in ${totalTime}ms")
            } catch (e: Exception) {
                errorEtpIfEnabled(Timber, e, "HttpProxy ${tagLog} Error in GET request: ${e.message}")
            } finally {
                // Bytes are counted in finally, so partial transfers are recorded too. Closing the
                // writer closes the upstream socket's output stream, and with it that socket.
                TrafficStats.addBytes(totalBytesRead)
                writer?.close()
            }
        }

        /**
         * The TLS socket is layered over an already connected socket with autoClose set to true,
         * so closing it also closes the underlying socket. Only TLSv1.2 and TLSv1.3 are enabled.
         * After the handshake, the platform's default hostname verifier checks host against the
         * session, and a mismatch throws SSLPeerUnverifiedException. Failures are logged and
         * rethrown.
         */
        private fun createTlsSocket(socket: Socket, host: String, port: Int, tagLog: String): SSLSocket {
            val factory = SSLSocketFactory.getDefault() as SSLSocketFactory
            val sslSocket = factory.createSocket(socket, host, port, true) as SSLSocket

            sslSocket.enabledProtocols = arrayOf("TLSv1.2", "TLSv1.3")

            sslSocket.useClientMode = true
            sslSocket.enableSessionCreation = true

            sslSocket.keepAlive = true
            sslSocket.tcpNoDelay = true
            sslSocket.soTimeout = 30000

            sslSocket.addHandshakeCompletedListener { event ->

            }

            try {
                sslSocket.startHandshake()
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.session)) {
                    throw SSLPeerUnverifiedException("Hostname $host not verified")
                }
            } catch (e: Exception) {
                debugEtp(Timber,"HttpProxy ${tagLog} SSL Handshake failed: ${e.message}")
                throw e
            }

            return sslSocket
        }

        /**
         * Adds the bearer header from GlobalState.authToken, sends the request over TLS, and
         * copies the response to the client. Headers are parsed along the way to decide when the
         * body is complete. Exceptions, including a read timeout, are logged rather than thrown.
         */
        private fun relayEtpGet(
            socket: SSLSocket,
            clientSocket: Socket,
            tagLog: String,
            request: HttpRequest
        ) {
            val buffer = bufferPool.get()
            val startTime = System.currentTimeMillis()
            var totalBytesRead = 0L
            try {
                val authToken = GlobalState.authToken?.nevada
                request.setHeader("Aka-ETP-Proxy-Authorization", "Bearer $authToken")

                debugEtp(Timber, "HttpProxy Send GET REQ via ETP for: ${tagLog}")

                // Closing this buffered stream at the end of use closes the TLS socket's output
                // stream.
                socket.getOutputStream().buffered().use { writer ->
                    // Send the request
                    writer.write(request.toRawString().toByteArray())
                    writer.flush()

                    // After the request is sent, the timeout drops to 5000 ms; a read that stalls
                    // longer throws SocketTimeoutException, which the outer catch logs.
                    socket.soTimeout = 5000  // 5 seconds

                    val from = socket.getInputStream().let { input ->
                        input as? BufferedInputStream ?: BufferedInputStream(input)
                    }
                    val to = clientSocket.getOutputStream().let { output ->
                        output as? BufferedOutputStream ?: BufferedOutputStream(output)
                    }

                    // Header parsing state
                    var headerComplete = false
                    var headerBuffer = StringBuilder()
                    var headerLength = 0
                    var contentLength = -1  // -1 means not found, -2 means chunked

                    var bytesRead = from.read(buffer)
                    while (bytesRead != -1) {
                        val now = System.currentTimeMillis()
                        totalBytesRead += bytesRead

                        // Parse headers if we haven't completed header processing
                        if (!headerComplete && buffer != null) {
                            // First, accumulate header data (try to read the headers)
                            val headerData = String(buffer, 0, bytesRead, Charsets.ISO_8859_1)
                            // headerBuffer holds every byte read so far, so positions found in it
                            // line up with totalBytesRead.
                            headerBuffer.append(headerData)

                            // Check if we have full headers
                            if (headerBuffer.contains("\r\n\r\n")) {
                                val headerText = headerBuffer.toString()
                                // headerLength includes the four separator bytes. For example, 120
                                // characters before "\r\n\r\n" give 124; with Content-Length 1000
                                // the loop ends once totalBytesRead reaches 1124.
                                headerLength = headerText.indexOf("\r\n\r\n") + 4

                                val chunkedPattern =
                                    Pattern.compile(
                                        "Transfer-Encoding:\\s*chunked",
                                        Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                                    )

                                val contentLengthMatch =
                                    Regex("Content-Length:\\s*(\\d+)", RegexOption.IGNORE_CASE).find(headerText)

                                // A value that does not fit in an Int fails toIntOrNull and leaves
                                // contentLength at -1.
                                contentLengthMatch?.groupValues?.get(1)?.toIntOrNull()?.let {
                                    contentLength = it
                                    debugEtp(Timber, "HttpProxy $tagLog Content-Length: $contentLength")
                                }

                                // Check if response uses chunked encoding
                                if (chunkedPattern.matcher(headerText).find()) {
                                    debugEtp(Timber, "HttpProxy $tagLog Transfer-Encoding: chunked")
                                    // Chunked encoding overrides any Content-Length, so such a
                                    // response ends only at end of stream, the idle check, or a
                                    // timeout.
                                    contentLength = -2
                                }

                                headerComplete = true
                            }
                        }

                        // Write the data we read
                        to.write(buffer, 0, bytesRead)
                        to.flush()

                        // For non-streaming responses with Content-Length, check if we've read all data
                        if (headerComplete && contentLength > 0 && totalBytesRead >= contentLength + headerLength) {
                            debugEtp(Timber, "HttpProxy $tagLog Content complete based on Content-Length")
                            break
                        }

                        // For zero-length content (like 204 responses), we're done after headers
                        if (headerComplete && contentLength == 0) {
                            // contentLength 0 stops right after the chunk holding the headers is
                            // written. -1 and -2 never reach either break above.
                            break
                        }

                        // The idle time is measured from when this chunk's read returned, so it
                        // covers the write and flush to the client.
                        if (from.available() == 0) {
                            val idleTime = System.currentTimeMillis() - now
                            if (idleTime > 3000) {  // 3 seconds idle
                                debugEtp(Timber, "HttpProxy $tagLog Idle timeout after ${idleTime}ms")
                                break
                            }
                            Thread.sleep(5)
                        }

                        // Read next chunk
                        bytesRead = from.read(buffer)
                    }

                    val totalTime = System.currentTimeMillis() - startTime
                    debugEtp(Timber, "HttpProxy $tagLog GET complete: $totalBytesRead bytes in ${totalTime}ms")
                }
            } catch (e: Exception) {
                errorEtpIfEnabled(Timber, e, "HttpProxy $tagLog Error in ETP GET request: ${e.message}")
            } finally {
                // The count includes header bytes and any data read before an error.
                TrafficStats.addBytes(totalBytesRead)
            }
        }


    }
}
