package J2

import N1.RoomTransactions
import N1.w_2 as RoomQuery
import app.activation2.QueryTask
import app.activation2.TunnelInfo
import app.hostnames.Hostname
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import entity.SyntheticIpEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The remote-access hostnames (HostnameSyncer) as rows of `synthetic_ip_addresses` (EaaDatabase),
 * through that table's DAO [dao] (QueryTask 18 inserts, 19 reads, 20 deletes): a hostname's
 * endpoint is `endpoint`, its name `hostname`, its reserved address `ip_address`, and `resolved`
 * (a name a wildcard rule resolved at DNS time) is `wildcard_type`.
 */
class HostnameDao(@JvmField val dao: TunnelInfo) {

    /** The database the rows live in (HostnameSyncer opens its transactions on it). */
    val database: EaaDatabase_Impl
        get() = dao.database as EaaDatabase_Impl

    /** Every stored hostname, emitted again whenever the table changes. */
    @Suppress("UNCHECKED_CAST")
    fun observeAll(): Flow<List<Hostname>> =
        RoomTransactions.createFlow(
            database,
            false,
            arrayOf("synthetic_ip_addresses"),
            QueryTask(19, dao, RoomQuery.c(0, "SELECT * FROM synthetic_ip_addresses"))
        ).map { rows -> (rows as List<SyntheticIpEntity>).map { toHostname(it) } }

    fun getHostnames(): Flow<List<Hostname>> = observeAll()

    suspend fun findHostname(source: String, value: String): Hostname? =
        getHostnames().first().firstOrNull { it.source == source && it.value == value }

    suspend fun insertHostnames(hostnames: List<Hostname>) {
        val rows = ArrayList(hostnames.map { SyntheticIpEntity(it.id, it.source, it.value, it.dnsAddress, it.resolved) })
        RoomTransactions.execute(database, QueryTask(18, dao, rows))
    }

    suspend fun deleteHostnames(ids: List<String>) {
        RoomTransactions.execute(database, QueryTask(20, dao, ArrayList(ids)))
    }

    private fun toHostname(row: SyntheticIpEntity) =
        Hostname(row.id, row.endpoint, row.hostname, row.ipAddress, row.wildcardType)
}
