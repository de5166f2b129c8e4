/*
 * Replaces the stored authentication key with a rotated one from the network service. It needs a
 * stored key to start, and sends that key along with an auth request built from it. Only a
 * successful reply with a body overwrites "etp_cas_auth_key"; any other outcome leaves the old key
 * in place.
 */
package app.etp

import android.os.Build
import requests.AuthRequest
import app.cas.model.EtpAuthenticationKey
import app.network.invokeWithRetryDefault
import app.util2.infoEtp
import app.calviren.model.ApiSuccess

class RotateAuthKeyAction(
    private val manager: DnsAuthTokenRepository,
) {
    suspend operator fun invoke()  {
        "rotateAuthenticationKey()".infoEtp()
        // With no stored key there is nothing to rotate, so the action returns silently.
        val authKey = manager.settingsStore.getAuthKey() ?: return
        val customerUuid = manager.settingsStore.getStringPref("customer")
        val authRequest = AuthRequest(
            customerUuid = customerUuid,
            clientId = authKey.clientId,
            osVersion = "Android ${Build.VERSION.RELEASE}",
            appVersion = "1.0",
            deviceId = authKey.deviceId,
        )

        "rotateEtpAuthenticationKey(key: ***, request: $authRequest)"
            .infoEtp()
        // Unlike the config fetch, this call passes no explicit retryable HTTP codes to the retry
        // helper.
        val result = invokeWithRetryDefault{
            manager.casNetworkService.rotateEtpAuthenticationKey(authKey.authenticationKey, authRequest)
        }

        if (result !is ApiSuccess) {
            return
        }

        val rotationToken = result.data ?: return

        // The device id is kept from the old key, while the key, its id and its type come from
        // the rotation reply.
        manager.settingsStore.put(
            "etp_cas_auth_key",
            EtpAuthenticationKey(
                clientId = rotationToken.clientId,
                authenticationKey = rotationToken.newAuthKey,
                gatewayName = rotationToken.gatewayName,
                deviceId = authKey.deviceId,
            ),
            manager.settingsStore.authKeySerializer,
        )
    }
}
