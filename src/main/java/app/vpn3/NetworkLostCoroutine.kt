package app.vpn3

import android.content.Context
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A lost network, as the service's network callback reports it: NetworkLossHandler. */
class NetworkLostCoroutine(
    private val service: MyVpnService,
    private val context: Context?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NetworkLossHandler(service, context)
    }
}
