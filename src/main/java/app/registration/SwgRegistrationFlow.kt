package app.registration

import app.coroutine.EtpConfigRepository
import app.coroutine.entitlementCodeFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import registration.RegistrationRepository

/**
 * The unified client's ETP (secure web gateway) registration: the ETP entitlement code that the
 * connector issues to this client (over mTLS with its client certificate) registers the device at
 * etponcapi, which keeps the ETP device key. The trusted proxy's page is the stored ETP config's
 * proxy probe URL (a reading: the one page of the proxy the config names).
 */
class SwgRegistrationFlow(
    private val connector: EtpConfigRepository,
    private val registration: RegistrationRepository,
    private val etpConfigs: app.etp.EtpConfigRepository,
    override val dispatcher: CoroutineDispatcher,
) : RegistrationFlowProvider {

    override suspend fun getSwgRegistrationToken(): Any? {
        val entitlement = entitlementCodeFetcher(connector) ?: return null
        return registration.register(false, entitlement)
    }

    override suspend fun requestRegistrationFlowUrl(): String? {
        val stored = etpConfigs.etpConfigDao.observe().first()?.payload ?: return null
        return etpConfigs.json.decodeFromString(etpConfigs.serializer, stored).exProxyProbeUrl
    }
}
