package app.coroutine

import app.eaa.signal.ConnectionManager
import app.policy.SettingsStore
import app.settings.SettingsRepository
import app.tasks.TaskRepository
import com.akamai.android.calviren.core.network.retrofit.ConnectorApiCache
import kotlinx.coroutines.withContext
import w6.c_2

class EtpConfigRepository(
    val settingsRepository: SettingsRepository,
    val connectorStore: SettingsStore,
    val epmsService: ConnectorApiCache,
    val ioDispatcher: c_2
) : TaskRepository  {

    /**
     * True only when a non-empty connector_id preference is stored.
     */
    /** The connector's store ([connectorStore]), where the CAS key of the user registration is kept too. */
    val keyValueStore: SettingsStore get() = connectorStore

    /** Forgets the CAS registration ("cas_auth_key"), so that the next unified-client setup registers again. */
    fun reset() {
        connectorStore.removeKey("cas_auth_key")
    }

    suspend fun hasConnectorId(): Boolean = connectorStore.getStringPref("connector_id").isNotEmpty()

    /**
     * Runs the activation check on ioDispatcher; its result is discarded.
     */
    suspend fun runOnIoDispatcher() {
        withContext(ioDispatcher) { etpActivationChecker() }
    }

    /**
     * settingsRepository must be a ConnectionManager or the cast throws; ETP is turned off only
     * when syncSuspend() returns true.
     */
    suspend fun disableEtpIfEnabled() {
        with(settingsRepository as ConnectionManager) {
            if (syncSuspend()) settings.setEnabled(false)
        }
    }

    companion object {
        /** [disableEtpIfEnabled] of [owner], in the static form its decompiled resume frame calls. */
        @JvmStatic
        suspend fun disableEtpIfEnabled(owner: EtpConfigRepository) = owner.disableEtpIfEnabled()
    }
}
