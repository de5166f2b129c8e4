package app.eaa.signal

import app.activation2.ConfigProvider
import app.di.DpsServiceFactory
import app.json.JsonSerializer
import logging.Logger
import app.session.SessionStore
import app.settings.SettingsRepository
import app.calviren.model.ApiResult
import app.calviren.model.ErrorCodeException
import app.calviren.model.Failure
import app.calviren.model.NoNetworkError
import app.calviren.model.Success
import com.akamai.android.calviren.core.network.DpsSignalClient
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class SignalForwarder(
    val idpService: IdpRepository,
    val dpsServiceFactory: DpsServiceFactory,
    val settingsRepository: SettingsRepository,
    val sessionStore: SessionStore,
    val deviceInfoProvider: ConfigProvider
) {
    suspend fun checkDpsSignal(signalValue: String): Boolean {
        // Without a dps1 URL nothing is sent and the check reports false. first() waits for the
        // current settings value.
        val baseUrl = (settingsRepository as SettingsRepositoryImpl).settingsFlow.first().dps1 ?: return false
        val clientFactory = dpsServiceFactory.clientFactory
        val dpsService = DpsSignalClient(
            baseUrl,
            clientFactory.component.primaryClientProvider.get(),
            clientFactory.component.secondaryClientProvider.get()
        )
        val clientId = getClientId()
        val result = dpsService.sendDpsSignal2(clientId, signalValue)
        // Any Failure, or a Success carrying false, counts as false.
        return result is Success && result.data.value
    }

    suspend fun sendDpsSignalPerClient2(clientId: String, signalJson: String): Boolean {
        // This path reads dps2, not dps1, and returns false without sending when it is unset.
        val baseUrl = (settingsRepository as SettingsRepositoryImpl).getSettings().dps2 ?: return false
        Logger.info("sendDpsSignalPerClient(baseUrl: $baseUrl)")
        val clientFactory = dpsServiceFactory.clientFactory
        val dpsService = DpsSignalClient(
            baseUrl,
            clientFactory.component.primaryClientProvider.get(),
            clientFactory.component.secondaryClientProvider.get()
        )
        return dpsService.sendDpsSignalPerClient3(clientId, signalJson)
    }

    /**
     * Any exception other than cancellation from the lookup or send becomes a Failure. UnknownHostException maps to
     * NoNetworkError, and everything else maps to ErrorCodeException with code 1.
     */
    suspend fun sendIdpSignalEaaResponse2(signalJson: String): ApiResult<*> {
        return try {
            Logger.info("sendIdpSignalEaaResponse(signalJson: $signalJson)")
            val clientId = getClientId()
            sendEaaSignalWithId(clientId, signalJson)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("sendIdpSignalEaaResponse", e)
            val error = if (e is UnknownHostException) NoNetworkError else ErrorCodeException(e.message, 1)
            Failure(error)
        }
    }

    /**
     * Nothing is caught here, so exceptions reach the caller.
     */
    suspend fun sendEaaSignalWithId(clientId: String, signalJson: String): ApiResult<*> {
        val settings = (settingsRepository as SettingsRepositoryImpl).getSettings()
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        val baseUrl = settings.idpBase
        val deviceInfoJson = JsonSerializer.toJson(deviceInfo)
        return idpService.sendIdpSignal2(baseUrl, deviceInfoJson, clientId, signalJson)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    suspend fun getClientId(): String {
        val session = (sessionStore.sessionFlow as SessionFlow).firstOrNull()
        return session?.clientId ?: ""
    }

    /**
     * The IdP send as DeviceSignalsUseCase calls it: whether the IdP took the signal (a 400 that
     * says the device id is already set counts as taken); a failure reports false.
     */
    suspend fun sendEaaSignal(signalJson: String): Boolean {
        val result = sendIdpSignalEaaResponse2(signalJson)
        return result is Success && result.data.value
    }

    /**
     * The per-client DPS send as DeviceSignalsUseCase calls it: [shortLivedToken] (the device's
     * short-lived CAS token) goes with the signal as the per-client DPS call's cookie value.
     */
    suspend fun sendDpsSignal(shortLivedToken: String, signalJson: String): Boolean =
        sendDpsSignalPerClient2(shortLivedToken, signalJson)
}
