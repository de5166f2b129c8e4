package app.activation2

import app.eaa.signal.InMemoryTableClearer
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The in-memory `global_variables` table ([dao]) as the session steps clear it, on [ioDispatcher]:
 * a log-out's session cache and the clear-data's session tables (InMemoryTableClearer).
 */
class TableRepository(@JvmField val dao: DatabaseDao, @JvmField val ioDispatcher: CoroutineDispatcher) {
    suspend fun clear() = InMemoryTableClearer(TransactionCallable(dao, 1)).clear()
}
