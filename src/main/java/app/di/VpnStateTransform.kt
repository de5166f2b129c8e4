package app.di

import android.net.VpnService
import app.auth2.invoke
import app.ztc.model.Authorized
import com.akamai.android.calviren.EaaApplication

/**
 * The map step of VpnViewModel's app-state chain: the login result is the app state
 * (app.ztc.model.AppState), handed on as it is; [viewModel] is the model whose state it becomes.
 * A remote-access session that the IdP ended, on a device whose VPN can start (the user has
 * consented to it), is logged out on the way (the component's finish-session use case,
 * FinishSessionCoroutine.kt); the app state then follows the ended session (expired, no token).
 */
class VpnStateTransform(
    @JvmField val viewModel: VpnViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(loginResult: Any?): Any? {
        val context = viewModel.permissionChecker.appContext.context
        if (loginResult is Authorized && !loginResult.isEtpOnly && loginResult.sessionExpired && loginResult.sessionToken.isNotEmpty() &&
            VpnService.prepare(context) == null
        ) {
            (context.applicationContext as EaaApplication).component.finishSessionUseCase()()
        }
        return loginResult
    }
}
