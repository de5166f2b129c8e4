package app.di

internal suspend fun VpnViewModel.waitForState() {
	// Suspends until stateHolder.await returns, with no dispatcher switch made here.
	stateHolder.await()
}
