/*
 * Each test opens the file database through open(), which stores the instance so that the @After
 * hook closes it. Writes go through RoomTransactions.execute with task objects built around a DAO,
 * and reads go through RoomTransactions.createFlow, taking the first value it emits. The tests
 * then compare the rows read back with the entities written. The migration test writes an old
 * schema by hand with plain SQLiteDatabase at the same path before the first open, so opening that
 * file runs the migrations on it.
 */
package com.akamai.android.calviren.core.database

import T2.LogCategory
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import app.activation2.QueryCallable
import app.activation2.QueryTask
import app.activation2.StatementTask
import app.activation2.TransactionTask
import app.activation2.UpdateTask
import app.eaa.entity.DiagnosticLogEntry
import app.eaa.entity.SyntheticIpEntity
import app.entity.DotIpRecordEntity
import app.entity.EtpPolicyEntity
import app.etp.EtpConfigEntity
import app.ztc.model.LoggingLevel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import N1.RoomTransactions
import N1.w_2 as RoomQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * EaaDatabase opens from its file through the decompiled EaaDatabase_Impl on Room, and the DAOs
 * store and read back the rows the jobs use: diagnostic logs, synthetic IPs, ETP policy, config
 * and DoT servers. A version 1 file is brought to version 5 by the migrations the code holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EaaDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Stays null until open() runs, so close() after a test that never opened the database does
     * nothing.
     */
    private var database: EaaDatabase? = null

    /**
     * The name given here is the same one the migration test passes to getDatabasePath, so both
     * use the same file.
     */
    private fun open(): EaaDatabase =
        N1.g_2.b(context, EaaDatabase::class.java, "eaa-calviren-database").b().also { database = it }

    @After
    fun close() {
        database?.close()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun diagnosticLogsAreStoredListedByLevelAndDeletedByTitleAndDescription() = runBlocking<Unit> {
        val db = open() as EaaDatabase_Impl
        val dao = db.diagnosticLogDao()
        // The base instant is 1_700_000_000_000 ms. Row 2 is 100_000 ms (100 s) later, which puts
        // it first under ORDER BY occurred_at DESC.
        val at = Instant.fromEpochMilliseconds(1_700_000_000_000)
        val blocked = DiagnosticLogEntry("1", "Blocked", "bad.example", at, LoggingLevel.High, LogCategory.ThreatProtection, false, false)
        // Three rows: ids 1 and 2 are High, titled Blocked, with description bad.example; id 3 is
        // Low, titled Signed in, with a different category and activity set. Only 1 and 2 pass the
        // Medium/High filter, so the expected order is 2 then 1.
        RoomTransactions.execute(db, QueryTask(2, dao, blocked))
        RoomTransactions.execute(db, QueryTask(2, dao, blocked.copy(id = "2", occurredAt = Instant.fromEpochMilliseconds(1_700_000_100_000))))
        RoomTransactions.execute(db, QueryTask(2, dao, blocked.copy(id = "3", title = "Signed in", loggingLevel = LoggingLevel.Low, sourceType = LogCategory.Access, activity = true)))

        // Builds and runs the query anew on each call, so each call sees the table after the
        // latest write.
        fun listed(): List<DiagnosticLogEntry> = runBlocking {
            // The two placeholders are bound to Medium and High, the stored text of the logging
            // level.
            val query = RoomQuery.c(2, "SELECT * FROM diagnostic_logs WHERE logging_level IN (?,?) ORDER BY occurred_at DESC")
            query.bindString(1, "Medium")
            query.bindString(2, "High")
            RoomTransactions.createFlow(db, false, arrayOf("diagnostic_logs"), QueryCallable(dao, query, 2)).first() as List<DiagnosticLogEntry>
        }
        assertEquals(listOf("2", "1"), listed().map { it.id })
        // The full row read back equals the entity written, so the Instant, both enums and both
        // booleans all come back unchanged.
        assertEquals(blocked, listed()[1])

        // Deleting by title Blocked and description bad.example empties the filtered list. Row 3
        // falls outside the level filter either way, so the unfiltered read after the next task is
        // the one that shows the table is empty.
        RoomTransactions.execute(db, StatementTask(dao, "Blocked", "bad.example"))
        assertEquals(emptyList<String>(), listed().map { it.id })
        // After TransactionTask(1, dao) the unfiltered query returns no rows, so that task also
        // removes row 3, which the earlier delete did not match.
        RoomTransactions.execute(db, TransactionTask(1, dao))
        val all = RoomQuery.c(0, "SELECT * FROM diagnostic_logs")
        assertEquals(0, (RoomTransactions.createFlow(db, false, arrayOf("diagnostic_logs"), QueryCallable(dao, all, 2)).first() as List<*>).size)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun syntheticIpsAreAssignedFoundUpdatedAndKeptUnique() = runBlocking<Unit> {
        val db = open() as EaaDatabase_Impl
        val swg = db.syntheticIpSwgDao()
        RoomTransactions.execute(db, QueryTask(21, swg, SyntheticIpEntity("a", "10.0.0.5", "100.96.0.1", "intranet.example", false)))
        assertEquals("100.96.0.1", swg.findSyntheticIpAddress("intranet.example")!!.syntheticIp)
        assertNull(swg.findSyntheticIpAddress("other.example"))

        RoomTransactions.execute(db, UpdateTask(swg, "10.0.0.6", true, "intranet.example"))
        assertEquals(SyntheticIpEntity("a", "10.0.0.6", "100.96.0.1", "intranet.example", true), swg.findSyntheticIpAddress("intranet.example"))

        // the synthetic address is unique: a second host cannot get the same one
        val clash = runCatching { RoomTransactions.execute(db, QueryTask(21, swg, SyntheticIpEntity("b", "10.0.0.7", "100.96.0.1", "wiki.example", false))) }
        assertTrue(clash.exceptionOrNull() is android.database.sqlite.SQLiteConstraintException)
        val rows = RoomTransactions.createFlow(db, false, arrayOf("synthetic_ip_addresses_swg"),
            QueryCallable(swg, RoomQuery.c(0, "SELECT * FROM synthetic_ip_addresses_swg"), 0)).first() as List<SyntheticIpEntity>
        // Only row a is left, so the failed insert added nothing.
        assertEquals(listOf("a"), rows.map { it.id })

        val tunnelIps = db.syntheticIpDao()
        // This SyntheticIpEntity comes from package entity and lives in the synthetic_ip_addresses
        // table, separate from the SWG table above. Both rows go in as one list, and deleting by
        // the id list ["1"] leaves only row 2.
        RoomTransactions.execute(db, QueryTask(18, tunnelIps, arrayListOf(
            entity.SyntheticIpEntity("1", "app.example", "git.example", "100.64.1.1", false),
            entity.SyntheticIpEntity("2", "app.example", "*.wiki.example", "100.64.1.2", true))))
        RoomTransactions.execute(db, QueryTask(20, tunnelIps, arrayListOf("1")))
        // Here a QueryTask, not a QueryCallable, is what the flow runs.
        val left = RoomTransactions.createFlow(db, false, arrayOf("synthetic_ip_addresses"),
            QueryTask(19, tunnelIps, RoomQuery.c(0, "SELECT * FROM synthetic_ip_addresses"))).first() as List<entity.SyntheticIpEntity>
        assertEquals(listOf(entity.SyntheticIpEntity("2", "app.example", "*.wiki.example", "100.64.1.2", true)), left)
    }

    @Test
    fun etpPolicyConfigAndDotRowsAreReplacedAndDeleted() = runBlocking<Unit> {
        val db = open() as EaaDatabase_Impl
        val policyDao = db.etpPolicyDao()
        fun policy() = runBlocking {
            RoomTransactions.createFlow(db, false, arrayOf("etp_policy"),
                QueryTask(15, policyDao, RoomQuery.c(0, "SELECT * FROM etp_policy WHERE id = 1"))).first()
        }
        // Two writes with id 1 leave a single row holding the second JSON, so the write replaces
        // the existing row.
        RoomTransactions.execute(db, QueryTask(14, policyDao, EtpPolicyEntity(1, "{\"v\":1}")))
        RoomTransactions.execute(db, QueryTask(14, policyDao, EtpPolicyEntity(1, "{\"v\":2}")))
        assertEquals(EtpPolicyEntity(1, "{\"v\":2}"), policy())
        // After TransactionTask(6, policyDao) the single-row read gives null instead of throwing,
        // as assertNull shows.
        RoomTransactions.execute(db, TransactionTask(6, policyDao))
        assertNull(policy())

        val configDao = db.etpConfigDao()
        // The config DAO is called directly through save and observe, not through
        // RoomTransactions; the second save with id 1 replaces the first.
        configDao.save(EtpConfigEntity(1, "{\"dns\":[]}"))
        configDao.save(EtpConfigEntity(1, "{\"dns\":[\"a\"]}"))
        assertEquals(EtpConfigEntity(1, "{\"dns\":[\"a\"]}"), configDao.observe().first())
        RoomTransactions.execute(db, TransactionTask(3, configDao))
        assertNull(configDao.observe().first())

        val dotDao = db.etpDotDao()
        RoomTransactions.execute(db, QueryTask(9, dotDao, DotIpRecordEntity(1, "{\"answers\":[]}")))
        val dot = RoomTransactions.createFlow(db, false, arrayOf("etp_dot"),
            QueryTask(10, dotDao, RoomQuery.c(0, "SELECT * FROM etp_dot WHERE id = 1"))).first()
        assertEquals(DotIpRecordEntity(1, "{\"answers\":[]}"), dot)
        RoomTransactions.execute(db, TransactionTask(4, dotDao))
    }

    @Test
    fun theFileKeepsItsRowsAcrossReopening() = runBlocking<Unit> {
        val db = open() as EaaDatabase_Impl
        // The row is written and the database is closed, then a second open by the same name reads
        // the same file back.
        RoomTransactions.execute(db, QueryTask(9, db.etpDotDao(), DotIpRecordEntity(1, "x")))
        db.close()
        val again = open() as EaaDatabase_Impl
        // Version 5 here comes from a file the current code created, so no migration is involved.
        assertEquals(5, again.openHelper.readableDatabase.version)
        val dot = RoomTransactions.createFlow(again, false, arrayOf("etp_dot"),
            QueryTask(10, again.etpDotDao(), RoomQuery.c(0, "SELECT * FROM etp_dot WHERE id = 1"))).first()
        assertEquals(DotIpRecordEntity(1, "x"), dot)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aVersionOneFileIsMigratedToVersionFive() = runBlocking<Unit> {
        // The file is created at the path open() will use and before any open, so the later open
        // finds an existing version 1 database.
        val file = context.getDatabasePath("eaa-calviren-database")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `diagnostic_logs` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `occurred_at` INTEGER NOT NULL, `logging_level` TEXT NOT NULL, `source_type` TEXT NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `tunnel_endpoints` (`endpoint` TEXT NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`endpoint`))")
            v1.execSQL("CREATE TABLE `synthetic_ip_addresses` (`id` TEXT NOT NULL, `endpoint` TEXT NOT NULL, `hostname` TEXT NOT NULL, `ip_address` TEXT NOT NULL, `wildcard_type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // The file also gets Room's room_master_table with an identity row, besides the three
            // data tables; the user version is set to 1 as the last step inside use, so the file
            // is closed at version 1.
            v1.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            v1.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'c730522c6f3dd97320121a83f0a9feac')")
            // The old row has six columns. After the migrations it reads back with false for the
            // two later boolean fields of DiagnosticLogEntry.
            v1.execSQL("INSERT INTO diagnostic_logs VALUES ('old', 'Blocked', 'bad.example', 1700000000000, 'High', 'ThreatProtection')")
            v1.version = 1
        }
        val db = open() as EaaDatabase_Impl
        val rows = RoomTransactions.createFlow(db, false, arrayOf("diagnostic_logs"),
            QueryCallable(db.diagnosticLogDao(), RoomQuery.c(0, "SELECT * FROM diagnostic_logs"), 2)).first() as List<DiagnosticLogEntry>
        assertEquals(listOf(DiagnosticLogEntry("old", "Blocked", "bad.example", Instant.fromEpochMilliseconds(1700000000000), LoggingLevel.High, LogCategory.ThreatProtection, false, false)), rows)
        // The SWG synthetic IP table does not exist in the version 1 file, so this insert succeeds
        // only if a migration created it.
        RoomTransactions.execute(db, QueryTask(21, db.syntheticIpSwgDao(), SyntheticIpEntity("a", "10.0.0.5", "100.96.0.1", "intranet.example", false)))
        assertEquals(5, db.openHelper.readableDatabase.version)
    }
}
