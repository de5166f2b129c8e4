package app.eaa.signal

import app.model.auth.AuthSession
import app.util.AppUtils
import app.ztc.model.Authorized

/**
 * The combine step of VpnViewModel.isVpnActiveFlow (kind 3; R8's merged-class selector): the main
 * screen counts as active when the app state is [Authorized] and its session, when there is one, is
 * not expired (the IdP did not refuse the kept session).
 */
class FlowMapper(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(session: Any?, appState: Any?): Any? =
        appState is Authorized && !AppUtils.isSessionExpired(session as AuthSession?)
}
