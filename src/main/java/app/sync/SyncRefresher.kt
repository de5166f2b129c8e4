/*
 * Passes the enabled flag to vpnState, either when called directly or through the SyncRefresher
 * class below.
 */
package app.sync

internal suspend fun SyncViewModel.SyncRefresher(
    enabled: Boolean,
) {
    vpnState.setEnabled(enabled)
}

/** The coroutine that SyncLaunchAction launches; its body is SyncRefresher(enabled). */
internal class SyncRefresher(
    private val viewModel: SyncViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the flag given at construction is forwarded unchanged.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.SyncRefresher(enabled)
}
