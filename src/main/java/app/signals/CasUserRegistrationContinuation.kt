package app.signals

import app.cas.model.CasRegister
import logging.AppLog

// Registers the user at CAS with the stored registration token; null when there is no token or the registration failed.
internal suspend fun CasUserRegistrationUseCase.invoke(): CasRegister? {
    AppLog.debug("CasUserRegistrationUseCase.invoke")
    val ds = dataStore
    val regToken = ds.getRegistrationToken() ?: return null
    val authKey = ds.registerCas(regToken)
    // Success yields the stored token's jwt; the auth key returned by registerCas is not passed
    // on.
    return if (authKey != null) CasRegister(regToken.jwt) else null
}
