package app.activation2

import app.hostnames.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The debug-logging setting that the Settings screen switches (SyncViewModel.syncMarker): the
 * policy store's debug-logging flag, written on [ioDispatcher].
 */
class SyncMarkerStore(
    @JvmField val settings: SessionManager,
    @JvmField val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun setEnabled(enabled: Boolean) {
        withContext(ioDispatcher) { settings.setDebugLogging(enabled) }
    }
}
