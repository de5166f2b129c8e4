package app.di

import app.ztc.model.Authorized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The state dispatch that LaunchCountdownTimer launches before it restarts MainActivity (its body,
 * stateDispatch in StateDispatchCoroutine.kt, reads VpnViewModel members under names that exist
 * nowhere): once the app state holds a login result, an authorized app whose session is not
 * expired starts the VPN again (VpnViewModel.startVpn).
 */
class StateDispatchCoroutine(
    private val viewModel: VpnViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            val state = viewModel.appState.first { it !is app.task.TaskState }
            if (state is Authorized && !state.sessionExpired) {
                viewModel.startVpn()
            }
        }
        return block.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, completion as kotlin.coroutines.Continuation<Unit>)
    }
}
