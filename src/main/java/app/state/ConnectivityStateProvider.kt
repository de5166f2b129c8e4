package app.state

import app.auth2.StartLogin
import app.auth2.ValidateEpmsCertificateImpl
import app.auth2.resolveLoginState
import app.datastore.ApplicationInfoDataStore
import app.settings.SettingsRepository
import app.store.DataStore
import app.ztc.model.Settings2
import app.ztc.model.TriState

/**
 * What app.auth2.resolveLoginState picks the login state from: whether remote access has its
 * client certificate ([entAppProvider]), the app's own preferences (the first-login mark), the
 * settings (the IdP host of a former sign-in), the managed configuration and the session store.
 */
class ConnectivityStateProvider(
    @JvmField val entAppProvider: ValidateEpmsCertificateImpl,
    @JvmField val loginResultProvider: LoginResultProvider,
    @JvmField val settingsRepository: SettingsRepository,
    @JvmField val managedConfig: ManagedConfig,
    @JvmField val dataStore: DataStore,
) {
    /**
     * The login screen's start: keeps the OIDC client the managed configuration names, then
     * resolves the login to start with (app.model.ConfiguredHost or app.model.ManagedLogin).
     */
    suspend fun startLogin(): Any {
        managedConfig.saveClientCredentials(dataStore.preferencesStore)
        return resolveLoginState(this, StartLogin)
    }
}

/** The app's own preferences, where the first-login mark is kept. */
class LoginResultProvider(@JvmField val preferenceStore: ApplicationInfoDataStore)

/**
 * The settings as the login state reads them: the IdP host and user name of the last sign-in, and
 * whether the IdP asks for a new sign-in (it requires the device to be bound again).
 */
class LoginSettings(settings: Settings2) {
    val host: String = settings.idpBase.orEmpty()
    val profileName: String = settings.username.orEmpty()
    private val bindingRequired = settings.bindingRequired

    fun requiresAuth(): TriState = if (bindingRequired) TriState.TRUE else TriState.FALSE
}
