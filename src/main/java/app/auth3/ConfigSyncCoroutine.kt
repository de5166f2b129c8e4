/*
 * Reads the stored settings and starts authorization with an AuthRequestHolder built from the
 * identity provider base plus the authorization, token and both DPS endpoints.
 */
package app.auth3

import T2.Settings2
import U2.AuthRequestHolder
import U2.AuthRequestParams

internal suspend fun AuthCoordinator.configSyncCoroutine() {
    val settings: Settings2 = settingsRepository.getSettings()
    startAuthorization(
        AuthRequestHolder(
            settings.idpBase,
            AuthRequestParams(
                settings.authorizationEndpoint,
                settings.tokenEndpoint,
                settings.dpsEndpoint1,
                settings.dpsEndpoint2
            )
        )
    )
}
