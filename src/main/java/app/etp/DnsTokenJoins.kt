package app.etp

import android.content.Context
import android.provider.Settings
import app.activation2.ConfigProvider
import app.activation2.DeviceActivator
import app.policy.SettingsStore
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository

/*
 * The members of the DNS token repository, the device activator and the DNS token source under
 * the names the ETP use cases of this package call them by (see EtpJoins.kt).
 */

val DnsAuthTokenRepository.settingsStore: SettingsStore get() = keyValueStore

val DnsAuthTokenRepository.service: DeviceActivator get() = dnsDao

val DnsAuthTokenRepository.casNetworkService: EtpOnConRepository get() = casService

/** The device id (the activator built from the application info store keeps it). */
fun DeviceActivator.getDeviceId(): String = delegate as String

/** The device's secure id (Settings.Secure ANDROID_ID), sent with the registration. */
val DeviceActivator.secureToken: String
    get() = Settings.Secure.getString((provider as Context).contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/*
 * The ETP DNS token source (the VPN's etpCasTokenRepository) is a ConfigProvider whose source is
 * the DnsAuthTokenRepository that fetches the token ([dnsTokenSource] builds one).
 */

fun dnsTokenSource(repository: DnsAuthTokenRepository): ConfigProvider =
    ConfigProvider(0).apply { source = repository }

val ConfigProvider.dnsAuthTokenRepository: DnsAuthTokenRepository
    get() = source as DnsAuthTokenRepository

/** The stored DNS auth token ("etp_dns_auth_token"), or null when none is stored. */
fun ConfigProvider.getStoredDnsAuthToken(): app.etp2.EtpDnsAuthenticationToken? {
    val store = dnsAuthTokenRepository.keyValueStore
    return store.get(store.dnsAuthTokenSerializer, "etp_dns_auth_token")
}

/** The user the unified client registers for, as the registration sends it. */
val app.ztc.model.Settings2.weblogicToken: String? get() = username
