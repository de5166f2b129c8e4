/*
 * Sets up the unified client. A stored CAS auth key means registration is already done, so only
 * the ETP check runs. Otherwise the CAS user is registered, then the EAA certificate is activated
 * before ETP registration starts.
 */
package app.auth2

import app.cas.model.CasRegister
import app.policy.SettingsStore
import app.signals.CasUserRegistrationContinuation
import app.util2.infoEtp
import kotlinx.coroutines.withContext
import logging.LogTags

private suspend fun setupUnifiedClientContinuation(params: SetupParams): Unit? {
    val logger = LogTags.logger
    logger.log("SetupUnifiedClientUseCase")
    logger.log("isRegistered")

    val casKeyStore = params.authRepository.keyValueStore as SettingsStore
    val isRegistered = casKeyStore.getObject(casKeyStore.json, "cas_auth_key") != null

    if (isRegistered) {
        infoEtp(LogTags.logger, "isRegistered()")
        // ETP registration starts only when no DNS auth token is saved; this branch always returns
        // Unit.
        val isDnsAuthPresent = params.etpRepository.keyValueStore.getDnsAuthToken() != null
        if(!isDnsAuthPresent) {
            params.etpRegistration.startEtpRegistrationFlow()
        }
        return Unit
    }

    val registration = params.casUserRegistration
    // A null registration result returns null at once, skipping activation and the auth reset.
    val result: CasRegister = withContext(registration.ioDispatcher) {
        CasUserRegistrationContinuation(registration)
    } ?: return null

    // A non-null activation starts ETP registration and returns Unit; null resets the auth
    // repository and returns its result.
    return params.eaaRegistration.activateEaaCertificate2(result.registrationToken
    )?.let {
        params.etpRegistration.startEtpRegistrationFlow()
        Unit
    } ?: params.authRepository.reset()
}

/** The unified-client setup (SetupUnifiedClientUseCase) as the sign-in runs it once its auth data is saved. */
suspend fun SetupParams.setupUnifiedClient(): Unit? = setupUnifiedClientContinuation(this)
