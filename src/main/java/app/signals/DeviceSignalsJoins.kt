package app.signals

import app.activation2.ConfigProvider
import app.activation2.VpnMonitor
import app.auth.GetShortLivedTokenSuspend
import app.auth.RotateKeySuspend
import app.auth2.PostureSignalTask
import app.auth2.SessionRefreshUseCase
import app.cas.model.AuthenticationKey
import app.cas.model.SignalTaskParams
import app.model.auth.ClientCredentials
import app.policy.SettingsStore
import app.settings.SettingsRepository
import android.content.Context
import app.auth2.buildDeviceJson
import device.DevicePostureProvider
import kotlin.coroutines.CoroutineContext

/*
 * The members DeviceSignalsUseCase and its posture step call on their collaborators, by role:
 * VpnMonitor built from the encrypted settings, the etponcapi client and a dispatcher (the CAS
 * key: the device's short-lived token), ConfigProvider built for the posture signal (the signal's
 * parameters) and SessionRefreshUseCase (the device binding).
 */

/** Where the CAS-key calls run (the dispatcher VpnMonitor was built with). */
internal val VpnMonitor.dispatcher: CoroutineContext
    get() = third as CoroutineContext

/**
 * The device's short-lived token: etponcapi authorize with the stored CAS key; null without a
 * key or when the call fails. A refused key throws DeviceTokenException.
 */
internal suspend fun VpnMonitor.getDeviceToken(): String? = GetShortLivedTokenSuspend(this).invoke() as String?

/** Rotates the stored CAS key (etponcapi rotatekey), so that the next token request uses the new one. */
internal suspend fun VpnMonitor.resetDeviceToken() {
    RotateKeySuspend(this).invoke()
}

/** Where the posture signal's parameters are read (the dispatcher ConfigProvider was built with). */
internal val ConfigProvider.dispatcher: CoroutineContext
    get() = dependency as CoroutineContext

/**
 * The posture signal's parameters: the IdP and DPS endpoints of the settings, the posture of the
 * device for the signed-in user (read by the worker's posture provider), the customer (tenant)
 * and device of the stored CAS key and the OIDC client. Null without a CAS key (the device is not
 * registered, so there is nobody to signal for).
 */
internal suspend fun ConfigProvider.collectSignalTaskParams(task: PostureSignalTask): SignalTaskParams? {
    val settings = (settingsRepository as SettingsRepository).getSettings()
    val store = source as SettingsStore
    val key = store.get(casKeySerializer, "cas_auth_key") ?: return null
    val client = store.get(ClientCredentials.serializer(), ClientCredentials.KEY)
    val posture = task.worker.devicePostureProvider.getDevicePosture(settings.username)
    return SignalTaskParams(
        settings.idpBase ?: "",
        settings.dpsEndpoint1,
        settings.dpsEndpoint2,
        !settings.idpBase.isNullOrEmpty(),
        posture,
        key.customerId,
        client?.clientId ?: "",
        client?.clientSecret ?: "",
        null,
        key.deviceId,
    )
}

/** Where the device binding runs. */
internal val SessionRefreshUseCase.dispatcher: CoroutineContext
    get() = ioDispatcher

/**
 * Binds the device to the signed-in user at the IdP (a reading of the collaborators the use case
 * holds: the IdP's posture call keeps the akamai_device_id it is sent for the user of the session
 * token, and answers "akamai_device_id already set" once the device is bound; a reset of the
 * settings asks for the binding again): the device JSON (posture, OIDC client, the CAS key's tenant
 * and device, IdP host, device name, now) goes to the IdP with the session token. Without a
 * signed-in session, an OIDC client or a CAS key there is nothing to bind.
 */
internal suspend fun SessionRefreshUseCase.bindDevice() {
    val settings = settingsRepository.getSettings()
    val idpBase = settings.idpBase?.takeIf { it.isNotEmpty() } ?: return
    val store = sessionStore.keyValueStore
    val client = store.get(ClientCredentials.serializer(), ClientCredentials.KEY) ?: return
    val key = store.get(casKeySerializer, "cas_auth_key") ?: return
    val tokens = tunnelTokensUseCase.repository
    val sessionToken = tokens.authRepository.sessionFlow.value?.sessionToken ?: return
    val posture = DevicePostureProvider(tokenRepository.context as Context).getDevicePosture(settings.username)
    val json = buildDeviceJson(posture, client.clientId, key.customerId, key.deviceId, idpBase, sessionRepository.getDeviceName(), dateTime.now(), timeZone)
    tokens.api.sendIdpSignal2(idpBase, client.clientId, sessionToken, json.toString())
}

@Suppress("UNCHECKED_CAST")
private val casKeySerializer: kotlinx.serialization.KSerializer<AuthenticationKey>
    get() = AuthenticationKey.Companion.serializer() as kotlinx.serialization.KSerializer<AuthenticationKey>
