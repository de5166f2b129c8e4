package app.eaa.signal

import app.activation2.ConfigProvider
import app.activation2.SessionRepository
import app.model.auth.ClientCredentials
import device.DeviceInfo
import device.DevicePostureProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The names SignalForwarder reads its collaborators by, on the classes that hold them (the
 * settings' names are in SettingsNames.kt): the OIDC client's store (the client id) and the device
 * info of the posture provider.
 */

/** The stored OIDC client, read when the flow is collected. */
typealias SessionFlow = Flow<ClientCredentials?>

internal val SessionRepository.sessionFlow: SessionFlow
    get() = flow { emit(keyValueStore.get(ClientCredentials.serializer(), ClientCredentials.KEY)) }

/**
 * The device info of the posture signal's device-info role of ConfigProvider (built with the
 * settings repository, the encrypted settings, the posture provider and a dispatcher): the
 * posture as DevicePostureProvider reads it for the signed-in user.
 */
internal suspend fun ConfigProvider.getDeviceInfo(): DeviceInfo {
    val username = (settingsRepository as app.settings.SettingsRepository).getSettings().username
    return DeviceInfo((provider as DevicePostureProvider).getDevicePosture(username))
}
