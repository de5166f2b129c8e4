/*
 * Keeps a single DoT configuration row, id 1 in etp_dot, as a JSON string. Both methods read it by
 * taking the first emission of a Room flow over that table. updateDotIp writes only when the row
 * changed, and fetchDotResponse decodes the stored string with the shared serializer.
 */
package app.etp

import app.activation2.DotDao
import app.activation2.QueryTask
import N1.w_2 as RoomQuery
import N1.RoomTransactions
import app.entity.DotIpRecordEntity
import app.etp2.DotResponse
import app.settings.SettingsRepository
import app.policy.SettingsStore
import app.time.DateTimeProvider
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class DotRepository(
    val settingsRepository: SettingsRepository,
    val dnsDao: DotDao,
    val casNetworkService: EtpOnConRepository,
    val keyValueStore: SettingsStore,
    val dotDao: DotDao,
    val dateTime: DateTimeProvider,
    val json: Json,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The same serializer encodes in DotIpFetcher and decodes here, so stored strings round-trip.
     */
    val serializer: KSerializer<DotResponse> = DotResponse.Companion.serializer()

    suspend fun updateDotIp(etpConfigRecordEntity: DotIpRecordEntity) {
        val query = RoomQuery.c(0, "SELECT * FROM etp_dot WHERE id = 1")
        // first() takes the row once and then stops collecting, so the method does not keep
        // observing the table.
        val current = RoomTransactions.createFlow(
            dotDao.delegate as EaaDatabase_Impl,
            false,
            arrayOf("etp_dot"),
            QueryTask(10, dotDao, query)
        ).first()
        // only write when the stored record differs
        if(current != etpConfigRecordEntity)
            // A null read (no stored row, a case fetchDotResponse also allows) never equals an
            // entity, so the first config is always written.
            RoomTransactions.execute(dotDao.delegate as EaaDatabase_Impl, QueryTask(9, dotDao, etpConfigRecordEntity))
    }

    /** The stored DoT server list (the record with id 1) decoded, or null when none is stored. */
    suspend fun fetchDotResponse(): DotResponse? {
        val query = RoomQuery.c(0, "SELECT * FROM etp_dot WHERE id = 1")
        // With no row the result is null and nothing is decoded; a malformed stored string makes
        // decodeFromString throw.
        val current = RoomTransactions.createFlow(
            dotDao.delegate as EaaDatabase_Impl,
            false,
            arrayOf("etp_dot"),
            QueryTask(10, dotDao, query)
        ).first() as DotIpRecordEntity?
        return current?.let { json.decodeFromString(serializer, it.value) }
    }
}
