/*
 * Passes the enabled flag to syncMarker, either when called directly or through the SyncMarker
 * class below.
 */
package app.sync

internal suspend fun SyncViewModel.SyncMarker(
    enabled: Boolean,
) {
    syncMarker.setEnabled(enabled)
}

/** The coroutine that SyncLaunchAction launches; its body is SyncMarker(enabled). */
internal class SyncMarker(
    private val viewModel: SyncViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the flag given at construction is forwarded unchanged.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.SyncMarker(enabled)
}
