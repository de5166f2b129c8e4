package standin.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsExchange
import com.sun.net.httpserver.HttpsParameters
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.ByteArrayInputStream
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Backend stand-in (for runs and tests; not part of the app): one small HTTPS server on loopback
 * that plays the servers the client talks to, which cannot be had:
 *  - the ETP API (etponcapi v1: register, user-register, authorize, discover-dot, config, policy,
 *    rotatekey), checking the request signature header X-Akam-Etpc-Icv (Base64 HMAC-SHA256 of the
 *    path followed by the body, keyed with the device key it issued) and refusing a nonce twice;
 *  - the connector (v1/connector/activate/legacy/eaa-idp and etp-names, which issue a client
 *    certificate for the public key sent; customer/{c}/configuration/index, the contract,
 *    auth/etp_activation, and v1/inventory/clients, which need a client certificate it issued);
 *  - the IdP (OIDC discovery, authorize redirecting to the app's redirect URI with a code for the
 *    user set to sign in, the code exchange checking the PKCE verifier and the client's secret and
 *    giving the session token, oidc/token session checks, api/v1/eaac/cas-token, the
 *    posture call), the DPS posture calls, the seeding host's v1/challenge;
 *  - the logs server (api/v1/logs, multipart, with the client certificate the app stores).
 * It keeps what it is sent (registrations, keys, tokens, activations, inventories, signals,
 * uploads, every request) and answers from that; what a customer's ETP policy and config documents
 * hold, which entitlement and registration tokens exist and which client certificates it trusts
 * are set through its methods.
 *
 * Start: `BackendStandIn.start()` binds a free port on 127.0.0.1 (or `start(port)`); [url] is its
 * base URL, which the app reads from the setting com.akamai.android.calviren.core.network.BaseUrls
 * (system property calviren.backend.url; [useAsBackend] sets it). Its HTTPS certificate is made
 * when the class loads (its own, for 127.0.0.1 and localhost); [trustInThisJvm] makes the JVM's
 * default trust (javax.net.ssl.trustStore) trust it. [close] stops it.
 */
class BackendStandIn private constructor(port: Int) : AutoCloseable {

    /** One request as it arrived. */
    class Received(
        val method: String,
        val path: String,
        val query: String?,
        val headers: Map<String, String>,
        val body: ByteArray,
        val clientCertificate: X509Certificate?,
    ) {
        val text: String get() = String(body, Charsets.UTF_8)
    }

    /** A device registered with the ETP API and the keys it was given (the last one is current). */
    class Device(val deviceId: String, val customerId: String, val entitlement: String?, val userJwt: String?) {
        val keys = CopyOnWriteArrayList<IssuedKey>()
        val currentKey: IssuedKey get() = keys.last()
    }

    class IssuedKey(val keyId: String, val key: String, val deviceId: String) {
        @Volatile var expired = false
        @Volatile var revoked = false
    }

    class Activation(val kind: String, val token: String, val customerId: String, val connectorId: String, val publicKeyPem: String, val certificate: X509Certificate)

    class Upload(val parts: List<Part>, val clientCertificate: X509Certificate?) {
        fun part(name: String): Part? = parts.firstOrNull { it.name == name }
    }

    class Part(val name: String?, val filename: String?, val contentType: String?, val data: ByteArray) {
        val text: String get() = String(data, Charsets.UTF_8)

        /** The names of the entries, when the part is a zip archive; null otherwise. */
        val zipEntries: List<String>?
            get() {
                if (data.size < 4 || data[0] != 'P'.code.toByte() || data[1] != 'K'.code.toByte()) return null
                return try {
                    val names = ArrayList<String>()
                    ZipInputStream(ByteArrayInputStream(data)).use { zip ->
                        while (true) {
                            val entry = zip.nextEntry ?: break
                            names.add(entry.name)
                            zip.readBytes()
                        }
                    }
                    names
                } catch (e: Exception) {
                    null
                }
            }
    }

    private val server: HttpsServer
    val port: Int
    val url: String

    val requests = CopyOnWriteArrayList<Received>()
    /** Entitlement (ETP activation) code -> customer id. */
    val entitlements = ConcurrentHashMap<String, String>()
    /** Registration / names tokens accepted by the connector activation -> customer id. */
    val registrationTokens = ConcurrentHashMap<String, String>()
    val devices = ConcurrentHashMap<String, Device>()
    private val keysById = ConcurrentHashMap<String, IssuedKey>()
    private val nonces: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
    /** DNS access tokens issued by authorize -> device id. */
    val dnsTokens = ConcurrentHashMap<String, String>()
    /** Per customer: the ETP policy document (etponcapi/v1/policy answers it). */
    val policies = ConcurrentHashMap<String, JsonObject>()
    /** Per customer: the ETP config document (etponcapi/v1/config answers it). */
    val configs = ConcurrentHashMap<String, JsonObject>()
    /** Per customer: whether the contract has ETP and its contract names. */
    val contracts = ConcurrentHashMap<String, Pair<Boolean, List<String>>>()
    /** The DoT servers discover-dot answers with: addresses and host names. */
    @Volatile var dotServers: Pair<List<String>, List<String>> = listOf("127.0.0.1") to listOf("localhost")
    /** What discover-dot answers: one [address, port] entry per DoT server, as DnsRotator reads them. */
    @Volatile var dotAnswers: List<Pair<String, Int>> = listOf("127.0.0.1" to 853)
    val activations = CopyOnWriteArrayList<Activation>()
    /** Serial of an issued client certificate -> (customer, connector id). */
    private val issued = ConcurrentHashMap<BigInteger, Pair<String, String>>()
    /** Client certificates it takes besides the ones it issued (the app's stored certificate). */
    val trustedClientCertificates = CopyOnWriteArrayList<X509Certificate>()
    val inventories = CopyOnWriteArrayList<JsonObject>()
    val signals = CopyOnWriteArrayList<Received>()
    val uploads = CopyOnWriteArrayList<Upload>()
    /** IdP: its OIDC clients, client id -> client secret (the code exchange authenticates with it). */
    val oidcClients = ConcurrentHashMap<String, String>()
    /** IdP: the user who signs in at its login page (user name, whether ETP is enabled for the user); null: nobody. */
    @Volatile var signInUser: Pair<String, Boolean>? = null
    /** IdP: the customer of the user who signs in (null: the IdP issues no registration token). */
    @Volatile var signInCustomer: String? = null
    /** IdP: codes of pending authorizations -> (challenge, redirect uri, client id, nonce, user, etp enabled). */
    private val authorizations = ConcurrentHashMap<String, Array<String?>>()
    /** IdP: session (access) tokens it issued -> client id. */
    val sessions = ConcurrentHashMap<String, String>()
    val seedingTokens = CopyOnWriteArrayList<String>()
    val casTokens = CopyOnWriteArrayList<String>()
    private val random = SecureRandom()

    init {
        val sslContext = SSLContext.getInstance("TLS")
        val keyStore = KeyStore.getInstance("PKCS12")
        keyStore.load(null, PASSWORD)
        keyStore.setKeyEntry("standin", Identity.keyPair.private, PASSWORD, arrayOf(Identity.certificate))
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).run {
            init(keyStore, PASSWORD)
            keyManagers
        }
        sslContext.init(keyManagers, arrayOf(ClientTrust()), random)
        server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.httpsConfigurator = object : HttpsConfigurator(sslContext) {
            override fun configure(params: HttpsParameters) {
                val parameters = sslContext.defaultSSLParameters
                parameters.wantClientAuth = true
                params.setSSLParameters(parameters)
            }
        }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, JsonPrimitive("stand-in error: $e"))
            } finally {
                exchange.close()
            }
        }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-standin").apply { isDaemon = true } }
        server.start()
        this.port = server.address.port
        this.url = "https://127.0.0.1:${this.port}/"
    }

    // ─── What the tests and runs set ─────────────────────────

    /** Adds an ETP entitlement code of [customerId] (what the activation code login sends). */
    fun addEntitlement(code: String, customerId: String) = apply { entitlements[code] = customerId; customer(customerId) }

    /** Adds a registration (or names) token the connector activation accepts for [customerId]. */
    fun addRegistrationToken(token: String, customerId: String) = apply { registrationTokens[token] = customerId; customer(customerId) }

    /** Takes [certificatePem] as a client certificate (e.g. the one the app stores for the logs server). */
    fun trustClientCertificate(certificatePem: String) = apply {
        trustedClientCertificates.add(CertificateFactory.getInstance("X.509").generateCertificate(Der.fromPem(certificatePem).inputStream()) as X509Certificate)
    }

    /** Registers an OIDC client of the IdP. */
    fun addOidcClient(clientId: String, clientSecret: String) = apply { oidcClients[clientId] = clientSecret }

    /**
     * Makes [user] the one who signs in at the IdP's login page (the browser step of the sign-in);
     * with [customerId], the session's token exchange also issues the user's registration token.
     */
    fun signInAs(user: String, etpEnabled: Boolean, customerId: String? = null) = apply {
        signInUser = user to etpEnabled
        signInCustomer = customerId?.also { customer(it) }
    }

    fun setPolicy(customerId: String, policy: JsonObject) = apply { policies[customerId] = policy }

    fun setConfig(customerId: String, config: JsonObject) = apply { configs[customerId] = config }

    /** Marks the current key of [deviceId] expired: it no longer authorizes, but may still be rotated. */
    fun expireCurrentKey(deviceId: String) = apply { devices.getValue(deviceId).currentKey.expired = true }

    /** Points the app's base URLs (setting calviren.backend.url) at this stand-in. */
    fun useAsBackend() = apply { System.setProperty("calviren.backend.url", url) }

    override fun close() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    /** The customer's documents, made when the customer is first named. */
    private fun customer(customerId: String) {
        policies.computeIfAbsent(customerId) {
            buildJsonObject {
                put("httpProxy", "")
                put("dotMode", "REQUIRED")
                put("dotPort", 853)
                put("lockdownPolicy", JsonNull)
            }
        }
        configs.computeIfAbsent(customerId) {
            buildJsonObject {
                put("dns_hosts_v4", JsonArray(dotServers.first.map { JsonPrimitive(it) }))
                put("networkConfiguration", JsonObject(emptyMap()))
                put("ex_DnsOverTlsAxHostname", dotServers.second.firstOrNull() ?: "localhost")
                put("ex_DotHealthProbesInterval", "60")
                put("ex_DotMaxFailedProbes", "3")
                put("ex_proxyDomain", JsonNull)
                put("ex_proxyProbeUrl", JsonNull)
                put("http_test", JsonNull)
                put("ex_DotFailedProbeInterval", "30")
            }
        }
        contracts.computeIfAbsent(customerId) { true to listOf("etp") }
    }

    // ─── Dispatch ────────────────────────────────────────────

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val certificate = (exchange as? HttpsExchange)?.sslSession?.let {
            try { it.peerCertificates.firstOrNull() as? X509Certificate } catch (e: Exception) { null }
        }
        val request = Received(exchange.requestMethod, exchange.requestURI.rawPath, exchange.requestURI.rawQuery, headers, body, certificate)
        requests.add(request)
        val path = request.path.let { if (it.length > 1) it.trimEnd('/') else it }
        val etp = Regex("^/etponcapi/v1/([a-z-]+)$").find(path)?.groupValues?.get(1)
        when {
            request.method == "POST" && etp == "register" -> register(exchange, request)
            request.method == "POST" && etp == "user-register" -> userRegister(exchange, request)
            request.method == "POST" && etp != null -> signedEtpCall(exchange, request, etp)
            request.method == "POST" && path.startsWith("/v1/connector/activate/legacy/") -> activate(exchange, request, path.substringAfterLast('/'))
            request.method == "GET" && path == "/v1/connector/auth/etp_activation" -> connector(exchange, request) { customerId, _ ->
                val code = "ETP-" + token(9)
                entitlements[code] = customerId
                200 to JsonPrimitive(code)
            }
            request.method == "GET" && path.matches(Regex("^/v1/connector/customer/[^/]+/configuration/index$")) -> connector(exchange, request) { customerId, _ ->
                val asked = path.split('/')[4]
                if (asked != customerId) 403 to JsonPrimitive("not your customer") else 200 to buildJsonObject {
                    // The default group and one more group, each with the customer's unified client.
                    for (group in listOf("0", "1")) {
                        put(group, buildJsonObject { put("unified_client.json", buildJsonObject { put("url", "${url}v1/connector/customer/$customerId/contract") }) })
                    }
                }
            }
            request.method == "GET" && path.matches(Regex("^/v1/connector/customer/[^/]+/contract$")) -> connector(exchange, request) { customerId, _ ->
                val (etpEnabled, names) = contracts[customerId] ?: (false to emptyList())
                200 to buildJsonObject {
                    put("contracts", JsonArray(names.map { JsonPrimitive(it) }))
                    put("etpEnabled", etpEnabled)
                }
            }
            request.method == "PUT" && path == "/v1/inventory/clients" -> connector(exchange, request) { _, connectorId ->
                val inventory = Json.parseToJsonElement(request.text).jsonObject
                inventories.add(inventory)
                200 to JsonPrimitive("inventory ${inventories.size} of connector $connectorId stored")
            }
            request.method == "POST" && path == "/api/v1/logs" -> logs(exchange, request)
            request.method == "GET" && path == "/.well-known/openid-configuration" -> respond(exchange, 200, discovery())
            request.method == "GET" && path == "/oauth2/authorize" -> authorize(exchange, request)
            request.method == "POST" && path == "/oauth2/token" -> tokenExchange(exchange, request)
            request.method == "POST" && path == "/oidc/token" -> sessionToken(exchange, request)
            request.method == "POST" && path == "/api/v2/logout" -> {
                // The IdP log-out: the session ends.
                form(request.text)["session_token"]?.let { sessions.remove(it) }
                respond(exchange, 200, JsonObject(emptyMap()))
            }
            request.method == "POST" && path == "/api/v1/eaac/cas-token" -> {
                val session = headers["deviceposturesessiontoken"]
                if (session == null) respond(exchange, 401, JsonPrimitive("no session")) else {
                    val casToken = token(24)
                    casTokens.add(casToken)
                    respond(exchange, 200, JsonPrimitive(casToken))
                }
            }
            request.method == "POST" && path == "/api/v1/device-posture/user_signal_posture" -> idpPosture(exchange, request)
            request.method == "POST" && (path == "/device-posture/v1/user-signal" || path == "/device-posture/v1/user-signal-token") -> {
                signals.add(request)
                respond(exchange, 200, buildJsonObject { put("reason", "signal ${signals.size} stored") })
            }
            request.method == "POST" && path == "/v1/challenge" -> {
                val seeding = token(24)
                seedingTokens.add(seeding)
                respond(exchange, 200, buildJsonObject { put("token", seeding) })
            }
            else -> respond(exchange, 404, JsonPrimitive("no such call: ${request.method} $path"))
        }
    }

    // ─── etponcapi ───────────────────────────────────────────

    private fun register(exchange: HttpExchange, request: Received) {
        val body = Json.parseToJsonElement(request.text).jsonObject
        val entitlement = body.text("entitlement")
        val customerId = entitlement?.let { entitlements[it] }
        if (customerId == null) {
            respond(exchange, 403, JsonPrimitive("unknown entitlement"))
            return
        }
        val device = Device(UUID.randomUUID().toString(), customerId, entitlement, null)
        devices[device.deviceId] = device
        respond(exchange, 200, registration(device, newKey(device)))
    }

    private fun userRegister(exchange: HttpExchange, request: Received) {
        val jwt = request.text.trim().trim('"')
        val payload = jwt.split('.').getOrNull(1)?.let {
            try { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(it.trimEnd('=')))).jsonObject } catch (e: Exception) { null }
        }
        val subject = payload?.text("sub")?.let {
            try { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(it.trimEnd('=')))).jsonObject } catch (e: Exception) { null }
        }
        val customerId = payload?.text("customer-id") ?: payload?.text("customer_id") ?: subject?.text("customer-id")
        if (customerId == null) {
            respond(exchange, 400, JsonPrimitive("token names no customer"))
            return
        }
        customer(customerId)
        val device = Device(UUID.randomUUID().toString(), customerId, null, jwt)
        devices[device.deviceId] = device
        respond(exchange, 200, registration(device, newKey(device)))
    }

    private fun registration(device: Device, key: IssuedKey) = buildJsonObject {
        put("device_id", device.deviceId)
        put("key", key.key)
        put("key_id", key.keyId)
        put("key_type", "hmac-sha256")
        put("customer_id", device.customerId)
    }

    private fun newKey(device: Device): IssuedKey {
        device.keys.lastOrNull()?.revoked = true
        val key = IssuedKey(UUID.randomUUID().toString(), token(32), device.deviceId)
        device.keys.add(key)
        keysById[key.keyId] = key
        return key
    }

    /** authorize, discover-dot, config, policy and rotatekey: signed with the device key. */
    private fun signedEtpCall(exchange: HttpExchange, request: Received, call: String) {
        val body = Json.parseToJsonElement(request.text).jsonObject
        val key = body.text("kid")?.let { keysById[it] }
        val device = key?.let { devices[it.deviceId] }
        val signature = request.headers["x-akam-etpc-icv"]
        val nonce = body.text("nonce")
        val expected = key?.let { hmac(request.path + request.text, it.key) }
        val refusal = when {
            key == null || device == null -> "unknown key"
            key.revoked -> "key revoked"
            signature == null || signature != expected -> "bad signature"
            nonce == null || !nonces.add(nonce) -> "nonce missing or used before"
            body.text("device_id") != device.deviceId -> "key of another device"
            key.expired && call != "rotatekey" -> "key expired"
            else -> null
        }
        if (refusal != null) {
            respond(exchange, 401, JsonPrimitive(refusal))
            return
        }
        device!!
        when (call) {
            "authorize" -> {
                val accessToken = token(24)
                dnsTokens[accessToken] = device.deviceId
                if (body.containsKey("device_type")) {
                    respond(exchange, 200, buildJsonObject {
                        put("auth_key", token(16))
                        put("access_token", accessToken)
                        put("expires_in", 3600)
                    })
                } else {
                    // The CAS form of the call (customer, device, kid, nonce): the token as text.
                    respond(exchange, 200, JsonPrimitive(accessToken))
                }
            }
            "discover-dot" -> respond(exchange, 200, buildJsonObject {
                put("answers", JsonArray(dotAnswers.map { (address, port) -> JsonArray(listOf(JsonPrimitive(address), JsonPrimitive(port.toString()))) }))
            })
            "config" -> respond(exchange, 200, configs.getValue(device.customerId))
            "policy" -> respond(exchange, 200, policies.getValue(device.customerId))
            "rotatekey" -> {
                val rotated = newKey(device)
                respond(exchange, 200, buildJsonObject {
                    put("key", rotated.key)
                    put("key_id", rotated.keyId)
                    put("key_type", "hmac-sha256")
                })
            }
            else -> respond(exchange, 404, JsonPrimitive("no such call: $call"))
        }
    }

    // ─── Connector ───────────────────────────────────────────

    private fun activate(exchange: HttpExchange, request: Received, kind: String) {
        val cookie = request.headers["cookie"].orEmpty()
        val token = cookie.substringAfter('=', "")
        val customerId = registrationTokens[token]
        val publicKeyPem = Json.parseToJsonElement(request.text).jsonObject.text("key")
        if (customerId == null || publicKeyPem == null) {
            respond(exchange, 403, JsonPrimitive("unknown token"))
            return
        }
        val publicKey = try {
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Der.fromPem(publicKeyPem)))
        } catch (e: Exception) {
            respond(exchange, 400, JsonPrimitive("bad public key"))
            return
        }
        val connectorId = "connector-" + token(6)
        val serial = BigInteger(63, random)
        val now = System.currentTimeMillis()
        val certificate = Der.certificate(
            serial, Identity.NAME, connectorId, publicKey.encoded,
            Date(now - 60_000), Date(now + 365L * 24 * 3600 * 1000), Identity.keyPair.private, emptyList(),
        )
        issued[serial] = customerId to connectorId
        activations.add(Activation(kind, token, customerId, connectorId, publicKeyPem, certificate))
        respond(exchange, 200, buildJsonObject {
            put("certificate", Der.pem(certificate))
            put("customer", customerId)
            put("cid", connectorId)
        })
    }

    /** A call that needs a client certificate this stand-in issued: [answer] gets its customer and connector. */
    private fun connector(exchange: HttpExchange, request: Received, answer: (String, String) -> Pair<Int, JsonElement>) {
        val owner = request.clientCertificate?.let { issued[it.serialNumber] }
        if (owner == null) {
            respond(exchange, 401, JsonPrimitive("client certificate required"))
            return
        }
        val (status, body) = answer(owner.first, owner.second)
        respond(exchange, status, body)
    }

    // ─── Logs ────────────────────────────────────────────────

    private fun logs(exchange: HttpExchange, request: Received) {
        val certificate = request.clientCertificate
        if (certificate == null || (trustedClientCertificates.none { it == certificate } && issued[certificate.serialNumber] == null)) {
            respond(exchange, 401, JsonPrimitive("client certificate required"))
            return
        }
        val contentType = request.headers["content-type"].orEmpty()
        val boundary = contentType.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }?.substringAfter('=')?.trim('"')
        if (!contentType.startsWith("multipart/form-data") || boundary == null) {
            respond(exchange, 400, JsonPrimitive("multipart expected"))
            return
        }
        val upload = Upload(multipart(request.body, boundary), certificate)
        uploads.add(upload)
        respond(exchange, 200, JsonPrimitive("upload ${uploads.size} stored with ${upload.parts.size} parts"))
    }

    private fun multipart(body: ByteArray, boundary: String): List<Part> {
        val delimiter = "--$boundary".toByteArray()
        val parts = ArrayList<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            var from = start + delimiter.size
            if (from + 1 < body.size && body[from] == '-'.code.toByte() && body[from + 1] == '-'.code.toByte()) break
            from += 2 // CRLF after the delimiter
            val next = indexOf(body, delimiter, from)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), from)
            val headerText = String(body, from, headerEnd - from, Charsets.UTF_8)
            val data = body.copyOfRange(headerEnd + 4, next - 2)
            val partHeaders = headerText.split("\r\n").associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val disposition = partHeaders["content-disposition"].orEmpty()
            fun param(name: String) = Regex("$name=\"?([^\";]*)\"?").find(disposition)?.groupValues?.get(1)
            parts.add(Part(param("name"), param("filename"), partHeaders["content-type"], data))
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    // ─── IdP ─────────────────────────────────────────────────

    private fun discovery() = buildJsonObject {
        put("issuer", url.trimEnd('/'))
        put("authorization_endpoint", "${url}oauth2/authorize")
        put("token_endpoint", "${url}oauth2/token")
        put("jwks_uri", "${url}oauth2/keys")
        put("response_types_supported", JsonArray(listOf(JsonPrimitive("code"))))
        put("subject_types_supported", JsonArray(listOf(JsonPrimitive("public"))))
        put("id_token_signing_alg_values_supported", JsonArray(listOf(JsonPrimitive("none"))))
        put("code_challenge_methods_supported", JsonArray(listOf(JsonPrimitive("S256"))))
    }

    private fun authorize(exchange: HttpExchange, request: Received) {
        val query = form(request.query.orEmpty())
        val redirect = query["redirect_uri"]
        val challenge = query["code_challenge"]
        if (redirect == null || challenge == null || query["code_challenge_method"] != "S256" || query["response_type"] != "code") {
            respond(exchange, 400, JsonPrimitive("authorization request incomplete"))
            return
        }
        val user = signInUser
        if (!oidcClients.containsKey(query["client_id"].orEmpty()) || user == null) {
            respond(exchange, 401, JsonPrimitive("unknown client or nobody signed in"))
            return
        }
        val code = token(16)
        authorizations[code] = arrayOf(challenge, redirect, query["client_id"], query["nonce"], user.first, user.second.toString())
        val separator = if (redirect.contains('?')) '&' else '?'
        val state = query["state"]?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") }.orEmpty()
        exchange.responseHeaders.add("Location", "$redirect${separator}code=$code$state")
        exchange.sendResponseHeaders(302, -1)
    }

    private fun tokenExchange(exchange: HttpExchange, request: Received) {
        val form = form(request.text)
        val pending = form["code"]?.let { authorizations.remove(it) }
        val verifier = form["code_verifier"]
        val computed = verifier?.let {
            Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(it.toByteArray(Charsets.US_ASCII)))
        }
        if (form["grant_type"] != "authorization_code" || pending == null || computed != pending[0] || form["redirect_uri"] != pending[1]) {
            respond(exchange, 400, buildJsonObject { put("error", "invalid_grant") })
            return
        }
        val clientId = pending[2] ?: form["client_id"].orEmpty()
        // client_secret_basic: "Basic base64(urlencoded id:urlencoded secret)" of a registered client.
        val basic = request.headers["authorization"]?.removePrefix("Basic ")?.let {
            try { String(Base64.getDecoder().decode(it)).split(':').map { part -> URLDecoder.decode(part, "UTF-8") } } catch (e: Exception) { null }
        }
        if (basic == null || basic.size != 2 || basic[0] != clientId || oidcClients[clientId] != basic[1]) {
            respond(exchange, 401, buildJsonObject { put("error", "invalid_client") })
            return
        }
        val accessToken = token(24)
        sessions[accessToken] = clientId
        val now = System.currentTimeMillis() / 1000
        val claims = buildJsonObject {
            put("iss", url.trimEnd('/'))
            put("sub", "user-" + clientId)
            put("aud", clientId)
            put("iat", now)
            put("exp", now + 3600)
            pending[3]?.let { put("nonce", it) }
            put("user", pending[4])
            put("etp_enabled", pending[5].toBoolean())
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val idToken = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(claims.toString().toByteArray()) + "."
        respond(exchange, 200, buildJsonObject {
            put("access_token", accessToken)
            put("token_type", "Bearer")
            put("expires_in", 3600)
            put("id_token", idToken)
            put("refresh_token", token(24))
            // The IdP session the app keeps and checks (oidc/token with session_token).
            put("session_token", accessToken)
        })
    }

    /** oidc/token: the session check (auth_check), an app host's tunnel token (apphost), or a token. */
    private fun sessionToken(exchange: HttpExchange, request: Received) {
        val form = form(request.text)
        val session = form["session_token"]
        if (session == null || !sessions.containsKey(session)) {
            respond(exchange, 401, buildJsonObject { put("error", "invalid_session") })
            return
        }
        when {
            form["auth_check"] != null -> respond(exchange, 200, JsonObject(emptyMap()))
            form["apphost"] != null -> respond(exchange, 200, buildJsonObject {
                put("dq_token", token(12))
                put("access_token", token(24))
                put("mdns_token", token(12))
                put("token_type", "Bearer")
                put("edge_token", token(12))
                put("id_token", token(12))
                put("expires_in", 3600)
            })
            else -> respond(exchange, 200, buildJsonObject {
                put("access_token", token(24))
                put("id_token", signInCustomer?.let { registrationToken(it, sessions.getValue(session)) } ?: token(12))
                put("token_type", "Bearer")
                put("expires_in", 3600)
            })
        }
    }

    /**
     * A registration token of [customerId] for the client [clientId] (unsigned JWT, its subject the
     * URL-safe base64 of {"customer-id": ...}), which the connector activation and the CAS user
     * registration then take.
     */
    private fun registrationToken(customerId: String, clientId: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val subject = encoder.encodeToString(buildJsonObject { put("customer-id", customerId) }.toString().toByteArray())
        val claims = buildJsonObject {
            put("iss", url.trimEnd('/'))
            put("sub", subject)
            put("aud", clientId)
            put("jti", token(12))
        }
        val jwt = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." + encoder.encodeToString(claims.toString().toByteArray()) + "."
        registrationTokens[jwt] = customerId
        return jwt
    }

    private fun idpPosture(exchange: HttpExchange, request: Received) {
        val deviceId = try {
            Json.parseToJsonElement(request.text).jsonObject.text("akamai_device_id")
        } catch (e: Exception) {
            null
        }
        val already = deviceId != null && signals.any { it.path == request.path && it.text.contains("\"$deviceId\"") }
        signals.add(request)
        if (already) {
            respond(exchange, 400, buildJsonObject { put("reason", "akamai_device_id already set") })
        } else {
            respond(exchange, 200, buildJsonObject { put("reason", "signal ${signals.size} stored") })
        }
    }

    // ─── Helpers ─────────────────────────────────────────────

    private fun respond(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun token(bytes: Int): String {
        val data = ByteArray(bytes)
        random.nextBytes(data)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data)
    }

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun JsonObject.text(name: String): String? = (this[name] as? JsonPrimitive)?.contentOrNull

    /** Takes the client certificates it issued and the ones it was told to trust. */
    private inner class ClientTrust : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            val leaf = chain.firstOrNull() ?: throw CertificateException("no client certificate")
            if (trustedClientCertificates.any { it == leaf }) return
            try {
                leaf.verify(Identity.keyPair.public)
                leaf.checkValidity()
            } catch (e: Exception) {
                throw CertificateException("client certificate not issued here", e)
            }
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
            throw CertificateException("server side only")

        override fun getAcceptedIssuers(): Array<X509Certificate> =
            (listOf(Identity.certificate) + trustedClientCertificates).toTypedArray()
    }

    /** The stand-in's own key and HTTPS certificate (self-signed, for 127.0.0.1 and localhost). */
    object Identity {
        const val NAME = "calviren backend stand-in"
        val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").run {
            initialize(2048)
            generateKeyPair()
        }
        val certificate: X509Certificate = System.currentTimeMillis().let { now ->
            Der.certificate(
                BigInteger.valueOf(now), NAME, NAME, keyPair.public.encoded,
                Date(now - 3_600_000), Date(now + 30L * 24 * 3600 * 1000), keyPair.private,
                listOf(Der.loopbackSubjectAltName()),
            )
        }

        /** A PKCS12 trust store holding the certificate (password [PASSWORD_TEXT]). */
        val trustStore: File by lazy {
            val store = KeyStore.getInstance("PKCS12")
            store.load(null, PASSWORD)
            store.setCertificateEntry("standin", certificate)
            val file = File.createTempFile("standin-trust", ".p12")
            file.deleteOnExit()
            file.outputStream().use { store.store(it, PASSWORD) }
            file
        }

        val certificatePem: String get() = Der.pem(certificate)
    }

    companion object {
        const val PASSWORD_TEXT = "standin"
        private val PASSWORD = PASSWORD_TEXT.toCharArray()

        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendStandIn = BackendStandIn(port)

        /** Makes the JVM's default trust (what OkHttp uses) trust the stand-in's certificate. */
        @JvmStatic
        fun trustInThisJvm() {
            System.setProperty("javax.net.ssl.trustStore", Identity.trustStore.absolutePath)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD_TEXT)
        }

        /** Base64 HMAC-SHA256 of [data] keyed with [key] (UTF-8): the request signature it checks. */
        @JvmStatic
        fun hmac(data: String, key: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            return Base64.getEncoder().encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
        }
    }
}
