package app.di

import app.auth2.invoke
import com.akamai.android.calviren.BootUpReceiver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun BootUpReceiver.bootUpReceiverStart() {
	// Login data is seeded before the VPN service is launched.
	seedLoginData()
	launchVpnService.launch()
}

/** The coroutine that BootUpReceiver launches after boot; its body is bootUpReceiverStart. */
class BootUpReceiverCoroutine(
	private val receiver: BootUpReceiver,
	@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : (Any?, Any?) -> Any? {
	// A plain (receiver, continuation) function, as Java callers and the raw Function2 of p6.B_2.v
	// take it; the body runs as a real suspend lambda on the scope that launch hands in.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: Any?, completion: Any?): Any? {
		val block: suspend CoroutineScope.() -> Unit = { receiver.bootUpReceiverStart() }
		return block.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, completion as kotlin.coroutines.Continuation<Unit>)
	}
}
