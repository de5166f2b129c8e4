package app.http

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URI

/**
 * A proxy client's request as the local HTTP proxy reads it: request line, headers and whatever
 * body bytes arrived with them. CONNECT names host:port; other methods carry an absolute URL
 * (port 80 unless the URL or the Host header names one). toRawString gives the request back in
 * wire form with the headers as changed since.
 */
class HttpRequest(input: InputStream) {
    val method: String
    val url: String
    val version: String
    val host: String
    val port: Int

    /** Header names as received, values by name; insertion order is kept. */
    @JvmField val headers: HashMap<String, String> = LinkedHashMap()
    private val body: String

    init {
        val reader = BufferedReader(InputStreamReader(input, Charsets.ISO_8859_1))
        val requestLine = reader.readLine() ?: throw IOException("empty request")
        val parts = requestLine.trim().split(" ")
        if (parts.size < 3) {
            throw IOException("bad request line: $requestLine")
        }
        method = parts[0]
        url = parts[1]
        version = parts[2].substringAfter("HTTP/")
        while (true) {
            val line = reader.readLine() ?: break
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) {
                headers[line.substring(0, colon).trim()] = line.substring(colon + 1).trim()
            }
        }
        body = reader.readText()
        val authority = if (method.equals("CONNECT", ignoreCase = true)) {
            url
        } else {
            val parsed = try { URI(url) } catch (e: Exception) { null }
            when {
                parsed?.host != null -> if (parsed.port != -1) "${parsed.host}:${parsed.port}" else parsed.host
                else -> headers.entries.firstOrNull { it.key.equals("Host", ignoreCase = true) }?.value ?: url
            }
        }
        host = authority.substringBefore(":")
        val defaultPort = if (method.equals("CONNECT", ignoreCase = true)) 443 else 80
        port = authority.substringAfter(":", "").toIntOrNull() ?: defaultPort
    }

    /** Sets the header, replacing a value of the same name. */
    fun setHeader(name: String, value: String) {
        headers.keys.firstOrNull { it.equals(name, ignoreCase = true) }?.let { headers.remove(it) }
        headers[name] = value
    }

    /** Adds the header; a value of the same name is replaced. */
    fun addHeader(name: String, value: String) {
        setHeader(name, value)
    }

    fun toRawString(): String {
        val builder = StringBuilder()
        builder.append(method).append(' ').append(url).append(" HTTP/").append(version).append("\r\n")
        headers.forEach { (name, value) -> builder.append(name).append(": ").append(value).append("\r\n") }
        builder.append("\r\n")
        builder.append(body)
        return builder.toString()
    }
}
