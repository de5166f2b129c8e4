package app.di

import android.net.VpnService
import app.ztc.model.AppState
import app.ztc.model.Authorized

/**
 * The map step of VpnViewModel's app-state chain: the login result is the app state
 * (app.ztc.model.AppState); [viewModel] is the model whose state it becomes. A signed-in state
 * learns whether the VPN service can start (the user has consented to the VPN, and the device
 * runs ETP alone or keeps a session token), and each new state is dispatched
 * (StateDispatchCoroutine.kt: the ETP configs synced or the device reported, the periodic jobs
 * scheduled, the VPN started, an ended session logged out).
 */
class VpnStateTransform(
    @JvmField val viewModel: VpnViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Any? {
    private var dispatched: Any? = null

    override suspend fun invoke(loginResult: Any?): Any? {
        val state = if (loginResult is Authorized) prepared(loginResult) else loginResult
        if (state is AppState && state != dispatched) {
            dispatched = state
            stateDispatch(viewModel, state)
        }
        return state
    }

    private fun prepared(state: Authorized): Authorized {
        val consent = VpnService.prepare(viewModel.permissionChecker.appContext.context) == null
        val prepared = consent && (state.isEtpOnly || state.sessionToken.isNotEmpty())
        // Mask 64 keeps isEtpOnly false for a signed-in state; the other values are taken as they are.
        return Authorized(
            state.isFirstLogin, state.sessionToken, state.sessionExpired, state.idp, state.username, state.logoutUrl,
            prepared, state.hasBeenUpgraded, if (state.isEtpOnly) 0 else 64,
        )
    }
}
