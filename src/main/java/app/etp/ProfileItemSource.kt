package app.etp

import app.etp2.EtpConfig
import app.etp2.NetworkConfig
import kotlinx.coroutines.flow.Flow

/** What the ETP config repository offers its readers: the stored config's parts. */
interface ProfileItemSource {
    val configFlow: Flow<ConfigPayload?>
}

/**
 * The parts of the stored ETP config: the DoT server addresses ([dnsV4Sets]), its network
 * configuration (bypass and walled-garden lists, internal servers) and its protective-proxy domain.
 */
data class ConfigPayload(
    val dnsV4Sets: List<*>?,
    val etpConfig: NetworkConfig?,
    val proxyConfig: String?,
)

/** The network configuration part of the config under the name ConfigPayload gives it. */
val EtpConfig.etpConfig: NetworkConfig? get() = networkConfig

/** The protective-proxy domain of the config. */
val EtpConfig.proxyConfig: String? get() = exProxyDomain
