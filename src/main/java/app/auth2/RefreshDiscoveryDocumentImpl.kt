package app.auth2

import app.settings.SettingsRepository
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import logging.AppLog

/**
 * Fetches the IdP's OIDC discovery document again (for the settings' idpBase) and keeps its
 * authorization and token endpoints in the settings, so the posture signal and the next sign-in
 * use the current ones. Without an IdP (ETP only) or when the fetch fails, the settings stay as
 * they are.
 */
class RefreshDiscoveryDocumentImpl(
    val idpRepository: IdpRepository,
    val settingsRepository: SettingsRepository,
) {
    suspend fun refresh() {
        val settings = settingsRepository.getSettings()
        val idpBase = settings.idpBase?.takeIf { it.isNotEmpty() } ?: return
        val configuration = idpRepository.fetchIdpConfiguration2(idpBase).getOrElse {
            AppLog.debug("refreshDiscoveryDocument failed: $it")
            return
        }
        settingsRepository.saveAuthInfo(
            idpBase, settings.username ?: "", settings.etpIdpEnabled,
            configuration.b.toString(), configuration.a.toString(),
        )
    }
}
