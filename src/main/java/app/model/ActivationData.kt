package app.model

import app.calviren.model.UcsActivationProfileData
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/** The connector's activation answer, as DeviceActivator reads it. */
typealias ActivationData = UcsActivationProfileData

/** The id of the connector the certificate was issued to (the answer's cid). */
val ActivationData.connectorId: String
    get() = cid

/** When the issued client certificate expires (its notAfter). */
val ActivationData.expiry: kotlinx.datetime.Instant
    get() {
        val x509 = CertificateFactory.getInstance("X.509").generateCertificate(certificate.byteInputStream()) as X509Certificate
        return kotlinx.datetime.Instant.fromEpochMilliseconds(x509.notAfter.time)
    }
