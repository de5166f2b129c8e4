package app.sync

import app.activation2.ConfigProvider
import app.auth2.DpsEndpointUseCase
import app.auth2.SettingsCollector
import app.auth2.SyncPolicyDocument
import app.auth2.SyncPolicyDocumentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/* The Settings view model's sync ("sync now", SyncRunner / SyncViewModel.runSync) on the holders the DI fills for it. */

/** The DPS endpoints fetched again before a sync (SyncRunner). */
suspend fun DpsEndpointUseCase.fetchDpsEndpoint() = invoke()

/**
 * The sync of the unified client's configs (SyncViewModel.runSync when the device has remote
 * access), on the holder its builder fills (ServiceSwitchProvider id 5's second ConfigProvider:
 * [ConfigProvider.source] the policy document sync, [ConfigProvider.provider] the ETP config sync,
 * [ConfigProvider.environment] the io dispatcher): the policy document, then the ETP configs.
 */
suspend fun ConfigProvider.syncUnifiedClientConfigs() {
    withContext(environment as CoroutineDispatcher) {
        SyncPolicyDocumentUseCase(source as SyncPolicyDocument)
    }
    (provider as SettingsCollector).runOnIoDispatcher()
}
