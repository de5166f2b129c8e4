package app.auth2

import app.activation2.DatabaseHolder
import app.activation2.TableRepository
import app.etp.DotDeleteJob
import app.etp.DotRepository
import app.eaa.signal.InMemoryDatabaseClearer
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/** The log clean-up's dependencies (the context, the clock, the dispatcher) as the clear data runs it. */
typealias LogCleanupJobCreator = AppCoreDependencies

/**
 * The clear data's steps over the stores a session leaves behind (ClearSessionCoroutine.kt,
 * FlushPendingCoroutine.kt, ResetEntitlementCoroutine.kt, ResetSettingsCoroutine.kt), built from
 * the clear-data use case: the in-memory session tables ([statsImpl]), the log files
 * ([tracerImp]), the stored DNS transport protocol ([shredderRepositoryImpl]) and the DoT server
 * list with the settings ([settingsRepositoryImpl]).
 */
class ClearSessionCoroutine(useCase: SessionCleanupUseCase) {
    private val inMemory = useCase.logger.dao.database as EaaInMemoryDatabase_Impl
    private val io = useCase.logger.ioDispatcher

    @JvmField val statsImpl = TableRepository(inMemory.globalVariablesDao(), io)
    @JvmField val tracerImp: LogCleanupJobCreator = useCase.cleanUpLogFiles
    @JvmField val shredderRepositoryImpl = DatabaseHolder(inMemory.etpDnsDao(), io)
    @JvmField val settingsRepositoryImpl: DotRepository = useCase.statsRepository

    suspend fun clearSession(tables: TableRepository) = tables.clear()

    /** Deletes the log files: every one when [deleteAll], else those older than three days. */
    suspend fun rebuildKeyStore(logCleanup: LogCleanupJobCreator, deleteAll: Boolean) =
        LogCleanupCoroutine(ClientConfig(logCleanup.context, logCleanup.dateTime, logCleanup.ioDispatcher), deleteAll)

    /** Drops the stored DNS transport protocol; the log metadata (the application log) stays. */
    suspend fun wipeDataExceptLogMetaData(database: DatabaseHolder) = InMemoryDatabaseClearer(database).clear()

    /** Drops the DoT server list and resets the settings (the IdP and its endpoints, the switches, the sync times). */
    suspend fun deleteAllData(settings: DotRepository) {
        DotDeleteJob(settings).delete()
        settings.settingsRepository.settingsStore().resetSettings()
    }
}
