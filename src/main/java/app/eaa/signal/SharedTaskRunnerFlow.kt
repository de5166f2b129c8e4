package app.eaa.signal

import app.ztc.model.Settings2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The body of [ConnectionManager.refreshSuspend], run on its io dispatcher: the current settings,
 * read from the store.
 */
class SharedTaskRunnerFlow(
    private val owner: ConnectionManager,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Settings2 {
    override suspend fun invoke(scope: CoroutineScope): Settings2 = owner.settings.settingsFlow.first()
}
