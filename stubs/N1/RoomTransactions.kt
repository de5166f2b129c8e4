/**
 * Stand-in under made-up readable names (RoomTransactions, also imported from app.db, app.room and
 * app.view.compat; those imports now name this object): the room-ktx entry points that generated
 * DAO code calls. Hands on to them: execute is CoroutinesRoom.execute(db, true, callable) (the
 * callable opens its own transaction), createFlow is CoroutinesRoom.createFlow, withTransaction and
 * runInTransaction are RoomDatabase.withTransaction.
 */
package N1

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

object RoomTransactions {

    /** `CoroutinesRoom.execute(db, true, callable)`. */
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(db, true, callable)

    /** `CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable)`. */
    @JvmStatic
    fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable)

    /** `db.withTransaction { callable.call() }`. */
    @JvmStatic
    suspend fun <R> withTransaction(db: RoomDatabase, callable: Callable<R>): R = db.withTransaction { callable.call() }

    /** `db.withTransaction(block)`. */
    @JvmStatic
    suspend fun <R> runInTransaction(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)
}
