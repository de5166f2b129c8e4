package app.di

import app.auth2.invoke
import com.akamai.android.calviren.BootUpReceiver
import kotlinx.coroutines.CoroutineScope

internal suspend fun BootUpReceiver.bootUpReceiverStart() {
	// Login data is seeded before the VPN service is launched.
	seedLoginData()
	launchVpnService.launch()
}

/** The coroutine that BootUpReceiver launches after boot; its body is bootUpReceiverStart. */
class BootUpReceiverCoroutine(
	private val receiver: BootUpReceiver,
	@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = receiver.bootUpReceiverStart()
}
