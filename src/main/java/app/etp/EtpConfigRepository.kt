/*
 * Decodes the stored config row into a payload stream and holds the collaborators that the config
 * actions share. configFlow gives a decoded payload for each DAO emission, or null when no row or
 * no payload text is stored. Writes go through saveConfigIfChanged, so an entity equal to the
 * stored one is never saved again.
 */
package app.etp

import app.activation2.DotDao
import app.activation2.EtpConfigDao
import app.eaa.signal.ConnectionManager
import app.etp2.EtpConfig
import app.policy.SettingsStore
import app.util.DateTimeProvider
import app.util.IoDispatcher
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class EtpConfigRepository internal constructor(
    val settingsRepository: ConnectionManager,
    val policyRepository: DotDao,
    val casNetworkService: EtpOnConRepository,
    val keyValueStore: SettingsStore,
    val etpConfigDao: EtpConfigDao,
    val dateTime: DateTimeProvider,
    val json: Json,
    val ioDispatcher: IoDispatcher,
) : ProfileItemSource {

    val serializer = EtpConfig.Companion.serializer()

    override val configFlow: Flow<ConfigPayload?> =
        etpConfigDao.observe()
            .map {
                when (it?.payload) {
                    null -> null
                    else -> {
                        // Malformed JSON throws from decodeFromString and is not caught here, so
                        // the error reaches whoever collects the flow.
                        val payload = json.decodeFromString(serializer, it.payload)
                        ConfigPayload(payload.dnsV4Sets, payload.etpConfig, payload.proxyConfig)
                    }
                }
            }

    suspend fun saveConfigIfChanged(newConfig: EtpConfigEntity) {
        val existingConfig = etpConfigDao.observe().first()
        if (existingConfig != newConfig) {
            etpConfigDao.save(newConfig)
        }
    }
}
