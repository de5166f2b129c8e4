package app.auth2

import app.cas.model.EtpAuthenticationKey
import app.etp.DnsAuthTokenRepository
import app.etp.FetchAuthKeyAction

/**
 * The device key fetch of the ETP registration (registerEtpCode) under the name it calls:
 * FetchAuthKeyAction for [activationCode] (the entitlement code), ETP-only when [etpEnabled].
 */
suspend fun FetchEtpAuthKey(activationCode: String, etpEnabled: Boolean, action: DnsAuthTokenRepository): EtpAuthenticationKey? =
    FetchAuthKeyAction(activationCode, etpEnabled, action)()
