package app.di

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun VpnViewModel.waitForState() {
	// Suspends until stateHolder.await returns, with no dispatcher switch made here.
	stateHolder.await()
}

/** The coroutine that MainActivity launches on each resume; its body is waitForState. */
class WaitForStateCoroutine(
	private val viewModel: VpnViewModel,
	@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : (Any?, Any?) -> Any? {
	// A plain (receiver, continuation) function, as Java callers and the raw Function2 of p6.B_2.v
	// take it; the body runs as a real suspend lambda on the scope that launch hands in.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: Any?, completion: Any?): Any? {
		val block: suspend CoroutineScope.() -> Unit = { viewModel.waitForState() }
		return block.startCoroutineUninterceptedOrReturn(scope as CoroutineScope, completion as kotlin.coroutines.Continuation<Unit>)
	}
}
