/*
 * Obtains the device's ETP authentication key, reusing a stored one when present and otherwise
 * registering with the network service. The registration request takes one of two shapes depending
 * on isEtpOnly and is sent through the default retry helper. On success the returned key is stored
 * under "etp_cas_auth_key", so later calls return it directly. A failed or empty reply yields null
 * and stores nothing.
 */
package app.etp

import android.os.Build
import requests.EtpRegistrationRequest
import app.cas.model.EtpAuthenticationKey
import app.network.invokeWithRetryDefault
import app.util2.infoEtp
import app.calviren.model.ApiSuccess

class FetchAuthKeyAction(
    private val entitlementCode: String,
    private val isEtpOnly: Boolean,
    private val manager: DnsAuthTokenRepository,
) {
    suspend operator fun invoke(): EtpAuthenticationKey? {

        val settingsStore = manager.settingsStore
        val deviceActivator = manager.service
        val dateTimeProvider = manager.dateTime

        "fetchAuthenticationKey(entitlementCode: $entitlementCode, isEtpOnly: $isEtpOnly)".infoEtp()
        val savedAuthKey = settingsStore.getAuthKey()
        if (savedAuthKey != null) {
            return savedAuthKey
        }

        val registrationRequest = if (isEtpOnly) {
            EtpRegistrationRequest(
                entitlementsTransactionId = entitlementCode,
                currentTime = (dateTimeProvider.now().toEpochMilliseconds() / 1000).toString(),
                deviceId = deviceActivator.getDeviceId(),
                secureToken = deviceActivator.secureToken,
                customerUuid = null,
                deviceType = null,
                osVersion = null,
                weblogicToken = null,
            )
        } else {
            val customerUuid = settingsStore.getStringPref("customer")
            val osVersion = "Android ${Build.VERSION.RELEASE}"
            val configPayload = manager.settingsRepository.getSettings()
            val authToken = configPayload.weblogicToken

            EtpRegistrationRequest(
                entitlementsTransactionId = entitlementCode,
                currentTime = (dateTimeProvider.now().toEpochMilliseconds() / 1000).toString(),
                deviceId = deviceActivator.getDeviceId(),
                secureToken = deviceActivator.secureToken,
                customerUuid = customerUuid,
                deviceType = "laptop",
                osVersion = osVersion,
                weblogicToken = authToken,
            )
        }

        "register(request: $registrationRequest)".infoEtp()

        val response = invokeWithRetryDefault {
            manager.casNetworkService.register(registrationRequest)
        }

        if (response !is ApiSuccess) {
            return null
        }
        // A success reply with no body counts as a failure.
        val registrationResponse = response.data ?: return null
        val authenticationKey = EtpAuthenticationKey(
            clientId = registrationResponse.clientId,
            authenticationKey = registrationResponse.authenticationKey,
            gatewayName = registrationResponse.gatewayName,
            deviceId = registrationResponse.deviceId,
        )

        settingsStore.put("etp_cas_auth_key", authenticationKey, settingsStore.authKeySerializer)

        val etpCustomerUuid = registrationResponse.customerUuid
        // Only ETP-only registrations adopt the customer UUID returned by the service. The full
        // shape keeps the UUID it read from preferences.
        if (etpCustomerUuid != null && isEtpOnly) {
            settingsStore.setCustomer(etpCustomerUuid)
        }

        return authenticationKey
    }
}
