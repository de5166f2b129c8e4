package app.activation2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import app.eaa.entity.SyntheticIpEntity
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import N1.w_2 as RoomQuery

/**
 * DAO of `synthetic_ip_addresses_swg` (EaaDatabase): [backing] is the database, [provider] the
 * insertion adapter and [delegate] the statement that updates the entry of a hostname (run by
 * QueryTask 21, UpdateTask and QueryCallable 0 and 1). DeviceActivator's database constructor
 * describes the same DAO; this class stands on its own so the database does not depend on the
 * other roles DeviceActivator carries.
 */
class SyntheticIpSwgDao(database: EaaDatabase_Impl) {
    @JvmField val backing: EaaDatabase_Impl = database
    @JvmField val provider: Any? = EntityAdapter(this, database, 6)
    @JvmField val delegate: Any? = ByteBufferPool(database, 12)

    /** The entry of [hostname], or null. */
    suspend fun findSyntheticIpAddress(hostname: String): SyntheticIpEntity? {
        val statement = RoomQuery.c(1, "SELECT * FROM synthetic_ip_addresses_swg WHERE hostname = ? LIMIT 1")
        statement.bindString(1, hostname)
        val cancellationSignal = CancellationSignal()
        val callable = QueryCallable(this, statement, 1)
        // Not run in a transaction. The signal lets coroutine cancellation cancel the query.
        return CoroutinesRoom.execute(backing, false, cancellationSignal, callable) as SyntheticIpEntity?
    }
}
