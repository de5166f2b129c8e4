/*
 * Turns a JWT into a RegistrationToken: the helper decodes it, the result is read as a
 * registration shape whose payload is base64url-decoded and read again for the customer id.
 */
package app.network

import app.cas.model.RegistrationToken
import app.util2.logError
import app.vpn.TokenHelper
import kotlinx.serialization.json.Json
import logging.LogTags
import java.nio.charset.Charset

public class RegistrationTokenParser(
    private val tokenHelper: TokenHelper,
    private val json: Json
) {
    private val registrationSerializer = TcpHeader.serializer()
    private val payloadSerializer = Subject.Companion.serializer()

    public suspend fun parseToken(jwt: String): RegistrationToken? {
        try {
            LogTags.debug("parse(jwt: <redacted>)")
            val obj = tokenHelper.decodeJwt(jwt)

            val token = json.decodeFromString(registrationSerializer, obj.toString())
            
            // The payload uses URL-safe base64 with no padding or line breaks, so those flags must
            // match or decoding throws.
            val payloadJson = String(
                bytes = android.util.Base64.decode(
                    token.payload,
                    android.util.Base64.URL_SAFE or
                            android.util.Base64.NO_PADDING or
                            android.util.Base64.NO_WRAP
                ),
                charset = Charset.defaultCharset()
            )
            val payload = json.decodeFromString(payloadSerializer, payloadJson)

            return RegistrationToken(jwt, payload.customerId)
        } catch (e: Exception) {
            // Any failure in decoding or parsing is logged and returns null instead of throwing.
            LogTags.logError(e, "RegistrationTokenParser")
            return null
        }
    }
}
