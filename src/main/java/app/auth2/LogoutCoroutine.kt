/*
 * Maps the request type to a login state. StartLogin yields the configured host if one is saved,
 * otherwise a managed login. CheckFirstLogin yields an Authorized with only the first-login and
 * certificate flags filled. Any other request yields a full Authorized built from the stored
 * session and the settings.
 */
package app.auth2

import app.ztc.model.Authorized
import app.model.ConfiguredHost
import app.model.ManagedLogin
import app.ztc.model.TriState
import app.model.auth.AuthSession
import app.state.ConnectivityStateProvider
import app.util.AppUtils

// Picks the login state for the given request from settings, managed configuration and the stored session
internal suspend fun resolveLoginState(connectivityStateProvider: ConnectivityStateProvider, request: Any?): Any {
    val isEntAppEnabledProvider = connectivityStateProvider.entAppProvider
    val loginResultProviderImpl = connectivityStateProvider.loginResultProvider
    val observableResultProvidersInProgress = connectivityStateProvider.settingsRepository.load()
    val isStartLogin = request is StartLogin
    if (isStartLogin && observableResultProvidersInProgress.host.length > 0) {
        return ConfiguredHost(observableResultProvidersInProgress.host)
    }
    if (isStartLogin) {
        val restrictions = connectivityStateProvider.managedConfig.restrictions
        val loginUrl = restrictions.value?.getString("idp-url")
            ?: restrictions.value?.getString("entitlementCode")
        return ManagedLogin(loginUrl)
    }
    if (request is CheckFirstLogin) {
        val sharedPref = loginResultProviderImpl.preferenceStore.preferences
        // A missing key means first run. Writing false makes the next call see it as present, so
        // the first call returns true and every later call returns false.
        var firstLogin = !sharedPref.contains("first_login")
        if (firstLogin) {
            sharedPref.edit().putBoolean("first_login", false).apply()
        }
        val certInstalled = isEntAppEnabledProvider.isEnabled()
        return Authorized(firstLogin, null, false, null, null, null, false, certInstalled, 190)
    }
    // Throws if this value is null, because of !!, or if it is not an AuthSession, because of the
    // cast.
    val authSession = s6.b0_2.n(connectivityStateProvider.dataStore.sessionFlow)!! as AuthSession
    val isEntAppEnabled = AppUtils.isLoggedIn(authSession)
    val urlLogoutExternal = String.format("https://%1\$s/api/v2/logout", observableResultProvidersInProgress.host)
    val sharedPref = loginResultProviderImpl.preferenceStore.preferences
    var firstLogin = !sharedPref.contains("first_login")
    if (firstLogin) {
        sharedPref.edit().putBoolean("first_login", false).apply()
    }
    val certInstalled = isEntAppEnabledProvider.isEnabled()
    var requireAuth = false
    // Auth is required whenever the user is logged out. When logged in, it is required only if
    // settings report TRUE.
    if (!AppUtils.isLoggedIn(authSession) || observableResultProvidersInProgress.requiresAuth() == TriState.TRUE) {
        requireAuth = true
    }
    
    return Authorized(
        firstLogin,
        authSession.userId,
        isEntAppEnabled,
        observableResultProvidersInProgress.host,
        observableResultProvidersInProgress.profileName,
        urlLogoutExternal,
        requireAuth,
        certInstalled,
        64
    )
}
