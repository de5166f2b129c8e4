package app.di

import kotlinx.coroutines.CoroutineScope

/**
 * Turns a feature the user had turned off back on, then starts the VPN: threat protection when
 * [threatProtection], remote access otherwise (VpnViewModel.enableThreadProtection / enableProxy).
 */
class EnableFeatureCoroutine(
    private val viewModel: VpnViewModel,
    private val threatProtection: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (threatProtection) {
            viewModel.settingsRepository.setEtpDisabledByUser(false)
        } else {
            viewModel.settingsRepository.setEaaDisabledByUser(false)
        }
        viewModel.startVpn()
    }
}
