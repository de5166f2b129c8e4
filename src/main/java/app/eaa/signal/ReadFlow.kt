package app.eaa.signal

import kotlinx.coroutines.CoroutineScope

/**
 * The body of [ConnectionManager.syncSuspend], run on its io dispatcher: whether ETP is enabled for
 * the unified client (what ConnectionManager's setEnabled stores), so that a failed contract sync
 * turns it off only when it is on.
 */
class ReadFlow(
    private val owner: ConnectionManager,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = owner.settings.isEtpEnabled()
}
