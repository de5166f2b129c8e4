/*
 * Passes the enabled flag to syncSettings, either when called directly or through the
 * SyncSettingsWriter class below.
 */
package app.sync

internal suspend fun SyncViewModel.SyncSettingsWriter(
    enabled: Boolean,
) {
    syncSettings.setEnabled(enabled)
}

/** The coroutine that SyncLaunchAction launches; its body is SyncSettingsWriter(enabled). */
internal class SyncSettingsWriter(
    private val viewModel: SyncViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the flag given at construction is forwarded unchanged, so a
     * later change cannot reach it.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.SyncSettingsWriter(enabled)
}
