package app.registration

import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the ETP registration flow (DeviceActivator.startEtpRegistrationFlow) asks of the gateway
 * registration: its registration token, and, when the trusted proxy is on, the URL of the
 * registration page (fetched on [dispatcher]) that the user opens in the browser.
 */
interface RegistrationFlowProvider {
    val dispatcher: CoroutineDispatcher

    suspend fun getSwgRegistrationToken(): Any?

    suspend fun requestRegistrationFlowUrl(): String?
}
