package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The state dispatch that LaunchCountdownTimer launches before it restarts MainActivity: once the
 * app state holds a login result, it is dispatched (stateDispatch, StateDispatchCoroutine.kt).
 */
class StateDispatchCoroutine(
    private val viewModel: VpnViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            stateDispatch(viewModel, viewModel.appState.first { it !is app.task.TaskState } as app.ztc.model.AppState)
        }
        return block.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, completion as kotlin.coroutines.Continuation<Unit>)
    }
}
