package app.di

import com.akamai.android.calviren.EaaApplication
import app.auth2.invoke
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

internal suspend fun EaaApplication.applicationStart(scope: CoroutineScope) {
	seedLoginData()
	val notifications = postingAppStateNotifications
	// Posting runs in the given scope, so this returns without waiting for it.
	scope.launch {
		notifications()
	}
}

/**
 * The start coroutine that EaaApplication launches; its body is applicationStart, run in the
 * coroutine's own scope.
 */
class ApplicationStartCoroutine(
	private val application: EaaApplication,
	@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : (Any?, Any?) -> Any? {
	// A plain (receiver, continuation) function, as Java callers and the raw Function2 of p6.B_2.v
	// take it; the body runs as a real suspend lambda on the scope that launch hands in.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: Any?, completion: Any?): Any? {
		val block: suspend CoroutineScope.() -> Unit = { application.applicationStart(this) }
		return block.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, completion as kotlin.coroutines.Continuation<Unit>)
	}
}
