package app.di

import kotlinx.coroutines.CoroutineScope

internal suspend fun VpnViewModel.waitForState() {
	// Suspends until stateHolder.await returns, with no dispatcher switch made here.
	stateHolder.await()
}

/** The coroutine that MainActivity launches on each resume; its body is waitForState. */
class WaitForStateCoroutine(
	private val viewModel: VpnViewModel,
	@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = viewModel.waitForState()
}
