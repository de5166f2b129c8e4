package app.auth2

import app.cas.model.CasEndpoint
import app.model.AuthInfo
import app.repository.SettingsRepository
import app.store.DataStore
import kotlinx.coroutines.withContext
import y7.d_2

public class SaveAuthDataUseCase(
    private val dataSource: DataStore,
    private val settingsRepository: SettingsRepository,
    /** The unified-client setup that runs once the auth data is saved. */
    private val setupUnifiedClient: SetupParams? = null,
) {
    public suspend operator fun invoke(
        auth: AuthInfo,
        casEndpoint: CasEndpoint,
    ) {
        d_2.a.b("SaveAuthDataUseCase.invoke(casEndpoint: $casEndpoint)")

        // The saves run in order: if a save throws, the session token is not updated.
        settingsRepository.saveAuthInfo(
            auth.idpBase,
            auth.username,
            auth.etpEnabled,
            auth.tokenEndpoint,
            auth.authorizationEndpoint,
        )
        settingsRepository.saveDpsEndpoints(
            dpsEndpoint1 = casEndpoint.dpsEndpoint1,
            dpsEndpoint2 = casEndpoint.dpsEndpoint2,
        )
        // Only the token update is switched to the data store's IO dispatcher.
        withContext(dataSource.ioDispatcher) {
            dataSource.updateSessionToken(auth.sessionToken)
        }
        setupUnifiedClient?.setupUnifiedClient()
    }

    /** The use case under the name the sign-in (AuthCoordinator) and its resume frame call it by. */
    public suspend fun saveAuthData(auth: AuthInfo, casEndpoint: CasEndpoint): Unit = invoke(auth, casEndpoint)
}
