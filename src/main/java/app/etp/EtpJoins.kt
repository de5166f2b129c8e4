package app.etp

import app.activation2.DotDao
import app.calviren.model.ApiSuccess
import app.calviren.model.CasRegistrationResponse
import app.calviren.model.EtpPolicyResponse
import app.cas.model.EtpAuthenticationKey
import app.cas.model.RotationToken
import app.etp2.DnsErrorCode
import app.etp2.DotMode
import app.etp2.EtpConfig
import app.etp2.EtpPolicy
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import com.akamai.android.calviren.core.network.retrofit.EtponApiCoroutine
import com.akamai.android.calviren.core.network.retrofit.registerUser
import requests.AuthRequest
import requests.EtpRegistrationRequest

/*
 * The ETP use cases of this package name the models, the etponcapi client and their owners'
 * members otherwise than the classes do. These are those names, each handing on to the member it
 * stands for.
 *
 * The device key (EtpAuthenticationKey: deviceId, key, keyId, keyType) as they name it: clientId
 * is the key id (it goes out as the request's kid), authenticationKey the key, gatewayName the key
 * type; the registration and rotation answers use the same names.
 */

val EtpAuthenticationKey.clientId: String get() = keyId

val EtpAuthenticationKey.authenticationKey: String get() = key

val EtpAuthenticationKey.gatewayName: String get() = keyType

/** The device the key was issued to, under the name the policy fetch's request gives it. */
val EtpAuthenticationKey.group: String get() = deviceId

fun EtpAuthenticationKey(clientId: String, authenticationKey: String, gatewayName: String, deviceId: String): EtpAuthenticationKey =
    app.cas.model.EtpAuthenticationKey(deviceId, authenticationKey, clientId, gatewayName)

val CasRegistrationResponse.clientId: String get() = keyId

val CasRegistrationResponse.authenticationKey: String get() = key

val CasRegistrationResponse.gatewayName: String get() = keyType

val CasRegistrationResponse.customerUuid: String? get() = customerId

val RotationToken.clientId: String get() = keyId

val RotationToken.newAuthKey: String get() = key

val RotationToken.gatewayName: String get() = keyType

/**
 * The etponcapi register body as FetchAuthKeyAction builds it: the entitlement (activation) code,
 * the time in epoch seconds, the device id as the device name, the device's secure id, and for
 * the unified client the customer, device type, OS version and the user.
 */
fun EtpRegistrationRequest(
    entitlementsTransactionId: String,
    currentTime: String,
    deviceId: String,
    secureToken: String,
    customerUuid: String?,
    deviceType: String?,
    osVersion: String?,
    weblogicToken: String?,
): EtpRegistrationRequest =
    requests.EtpRegistrationRequest(entitlementsTransactionId, currentTime, deviceId, secureToken, customerUuid, deviceType, osVersion, weblogicToken)

// The etponcapi calls as the use cases make them.

suspend fun EtpOnConRepository.register(request: EtpRegistrationRequest) = registerUser(request)

@Suppress("UNCHECKED_CAST")
suspend fun EtpOnConRepository.fetchEtpConfig(key: String, request: AuthRequest): v7.P_2<EtpConfig> =
    EtponApiCoroutine(request, this, key, null, 2).invoke() as v7.P_2<EtpConfig>

@Suppress("UNCHECKED_CAST")
suspend fun EtpOnConRepository.rotateEtpAuthenticationKey(key: String, request: AuthRequest): v7.P_2<RotationToken> =
    EtponApiCoroutine(request, this, key, null, 4).invoke() as v7.P_2<RotationToken>

// The owners' members under the use cases' names.

/** The DNS-issue repository (DotDao built on the etp_issue DAO) under the policy fetch's names. */
suspend fun DotDao.addError(errorCode: DnsErrorCode) = reportError(errorCode)

suspend fun DotDao.removeError(errorCode: DnsErrorCode) = clearError(errorCode)

/** The body of a successful call. */
val <T> ApiSuccess<T>.value: T get() = data

// The etponcapi policy answer (httpProxy, dotMode, dotPort, lockdownPolicy) as the policy fetch
// reads it, and the stored policy (dnsProxyEnabled, dotMode, dotPort, lockdownPolicy) as it builds it.

val EtpPolicyResponse.state: String get() = httpProxy ?: ""

val EtpPolicyResponse.dotInterval: Int get() = dotPort

val EtpPolicyResponse.whitelist: String? get() = lockdownPolicy

fun EtpPolicy(enable: Boolean, dotMode: DotMode, pushIntervalMin: Int, whitelist: String?): EtpPolicy =
    app.etp2.EtpPolicy(enable, dotMode, pushIntervalMin, whitelist)
