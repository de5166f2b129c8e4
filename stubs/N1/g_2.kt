/**
 * Stand-in under the decompiler's name: the static entry points of Room and room-ktx that the
 * files call through N1.g_2 (androidx.room.Room.databaseBuilder, CoroutinesRoom.execute,
 * CoroutinesRoom.createFlow). Hands on to them.
 */
package N1

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

object g_2 {

    /** `CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable)`. */
    @JvmStatic
    fun <R> a(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable)

    /** `Room.databaseBuilder(context, klass, name)`, as the builder [s_2]. */
    @JvmStatic
    fun <T : RoomDatabase> b(context: Context, klass: Class<T>, name: String): s_2<T> = s_2(context, klass, name)

    /**
     * `CoroutinesRoom.execute(db, true, callable)`: the suspending write of a generated DAO; the
     * callable opens its own transaction.
     */
    @JvmStatic
    suspend fun <R> c(db: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, true, callable)
}
