package app.auth2

import androidx.core.app.NotificationManagerCompat
import app.core.AppContextHolder
import app.flags.EtpFlagStore
import app.work.cancel.CancelAllWorksDelayedCoroutine
import feature.login.EtpCodeStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.LogTags

/**
 * Clear data / log out (the Settings screen's action, SyncViewModel's ClearDataFlow), through the
 * first commit's steps: the periodic work is cancelled first (no worker runs against data being
 * cleared); then the registration's credentials, the OIDC client, the application log, the ETP
 * policy, the remote-access policy, its tunnel endpoints and tokens and the DNS auth token go
 * (the *Continuation steps), then the in-memory session tables, the log files, the stored DNS
 * protocol, the DoT server list and the settings (ClearSessionCoroutine); the IdP session is
 * dropped and the notifications are cancelled. Beside them this removes what the steps do not
 * name: the activation code with its ETP-only mark and the CAS user key. The app state follows
 * the kept session and activation code, so MainActivity shows the login screen again.
 */
suspend fun SessionCleanupUseCase.cleanUp() {
    LogTags.logger.info("SessionCleanupUseCase")
    val context = cleanUpLogFiles.context
    coroutineScope { CancelAllWorksDelayedCoroutine(AppContextHolder(context)) }
    withContext(ioDispatcher) {
        clearSavedCredentialsContinuation(this@cleanUp)
        clientConfigLoadContinuation(this@cleanUp)
        sessionRepository.keyValueStore.remove(EtpCodeStore.KEY)
        sessionRepository.keyValueStore.remove(EtpFlagStore.KEY)
        sessionRepository.keyValueStore.remove("cas_auth_key")
    }
    configWithContextContinuation(this)
    connectorCheckContinuation(this)
    initConnectorContinuation(this)
    observeFlowContinuation(this)
    runUseCaseContinuation(this)
    releaseContinuation(this)
    with(ClearSessionCoroutine(this)) {
        clearStats()
        flushPending()
        resetEntitlement()
        resetSettings()
    }
    accountRepository.awaitData()
    try {
        NotificationManagerCompat.from(context).cancelAll()
    } catch (e: Exception) {
        // Cancelling the notifications is best effort; the data is cleared either way.
        LogTags.logger.error("cancelAll", e)
    }
}
