/*
 * Builds DER bottom-up: tlv frames a tag and a definite length around content, the typed helpers
 * wrap tlv, and certificate nests them into the to-be-signed sequence, signs exactly those bytes,
 * then appends the same algorithm identifier and the signature as a bit string. The JDK
 * CertificateFactory parses the result into an X509Certificate, which pem and fromPem convert to
 * and from text.
 */
package standin.backend

import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone

/**
 * Part of the backend stand-in (see BackendStandIn): the few DER structures it needs to issue
 * X.509 v3 certificates (its own HTTPS certificate and the connector client certificates it issues
 * on activation), signed with SHA256withRSA by the JDK.
 */
internal object Der {
    fun tlv(tag: Int, content: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(tag)
        val n = content.size
        when {
            n < 0x80 -> out.write(n)
            n < 0x100 -> { out.write(0x81); out.write(n) }
            n < 0x10000 -> { out.write(0x82); out.write(n shr 8); out.write(n and 0xff) }
            else -> { out.write(0x83); out.write(n shr 16); out.write((n shr 8) and 0xff); out.write(n and 0xff) }
        }
        out.write(content)
        return out.toByteArray()
    }

    private fun concat(parts: Array<out ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        parts.forEach { out.write(it) }
        return out.toByteArray()
    }

    fun seq(vararg parts: ByteArray) = tlv(0x30, concat(parts))
    fun set(vararg parts: ByteArray) = tlv(0x31, concat(parts))
    fun integer(v: BigInteger) = tlv(0x02, v.toByteArray())
    fun nul() = byteArrayOf(0x05, 0x00)
    fun utf8(s: String) = tlv(0x0c, s.toByteArray(Charsets.UTF_8))
    fun octets(b: ByteArray) = tlv(0x04, b)
    fun bits(b: ByteArray) = tlv(0x03, byteArrayOf(0) + b)
    fun explicit(n: Int, content: ByteArray) = tlv(0xa0 + n, content)
    fun bool(v: Boolean) = tlv(0x01, byteArrayOf(if (v) 0xff.toByte() else 0))

    fun oid(dotted: String): ByteArray {
        val arcs = dotted.split('.').map { it.toLong() }
        val out = ByteArrayOutputStream()
        out.write((arcs[0] * 40 + arcs[1]).toInt())
        for (arc in arcs.drop(2)) {
            val groups = ArrayList<Int>()
            var v = arc
            do { groups.add((v and 0x7f).toInt()); v = v shr 7 } while (v > 0)
            for (i in groups.indices.reversed()) out.write(groups[i] or (if (i > 0) 0x80 else 0))
        }
        return tlv(0x06, out.toByteArray())
    }

    fun time(date: Date): ByteArray {
        val utc = TimeZone.getTimeZone("UTC")
        val year = java.util.Calendar.getInstance(utc).apply { time = date }.get(java.util.Calendar.YEAR)
        return if (year < 2050) {
            tlv(0x17, SimpleDateFormat("yyMMddHHmmss'Z'").apply { timeZone = utc }.format(date).toByteArray())
        } else {
            tlv(0x18, SimpleDateFormat("yyyyMMddHHmmss'Z'").apply { timeZone = utc }.format(date).toByteArray())
        }
    }

    fun name(commonName: String) = seq(set(seq(oid("2.5.4.3"), utf8(commonName))))

    /** Subject alternative names: the IP address 127.0.0.1 and the DNS name localhost. */
    fun loopbackSubjectAltName(): ByteArray = seq(
        oid("2.5.29.17"),
        octets(seq(tlv(0x87, byteArrayOf(127, 0, 0, 1)), tlv(0x82, "localhost".toByteArray()))),
    )

    /** A v3 certificate for the public key [spki] (SubjectPublicKeyInfo DER), signed by [signer]. */
    fun certificate(
        serial: BigInteger,
        issuer: String,
        subject: String,
        spki: ByteArray,
        notBefore: Date,
        notAfter: Date,
        signer: PrivateKey,
        extensions: List<ByteArray>,
    ): X509Certificate {
        val algorithm = seq(oid("1.2.840.113549.1.1.11"), nul())
        val parts = arrayListOf(
            explicit(0, integer(BigInteger.valueOf(2))), integer(serial), algorithm, name(issuer),
            seq(time(notBefore), time(notAfter)), name(subject), spki,
        )
        if (extensions.isNotEmpty()) parts.add(explicit(3, seq(*extensions.toTypedArray())))
        val tbs = seq(*parts.toTypedArray())
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(signer)
            update(tbs)
            sign()
        }
        val der = seq(tbs, algorithm, bits(signature))
        return CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate
    }

    fun pem(certificate: X509Certificate): String =
        "-----BEGIN CERTIFICATE-----\n" +
            Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(certificate.encoded) +
            "\n-----END CERTIFICATE-----\n"

    /** The DER bytes inside a PEM block (header, footer and line breaks dropped). */
    fun fromPem(pem: String): ByteArray =
        Base64.getMimeDecoder().decode(pem.lines().filter { !it.startsWith("-----") }.joinToString(""))
}
