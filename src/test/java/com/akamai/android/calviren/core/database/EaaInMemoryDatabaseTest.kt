/*
 * JUnit makes a new instance of the class for each test method, so each test builds its own
 * database from the field initializer and closes it in @After. read wraps
 * RoomTransactions.createFlow and returns its first value, while writes go through
 * RoomTransactions.execute with QueryTask, TransactionTask or TransactionCallable. DNS issues are
 * the exception: they go through a DotDao that wraps the issue DAO with Dispatchers.IO. Each test
 * checks that values read back match what was written and that a clear or delete leaves null or an
 * empty list.
 */
package com.akamai.android.calviren.core.database

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.activation2.DotDao
import app.activation2.QueryTask
import app.activation2.TransactionCallable
import app.activation2.TransactionTask
import app.entity.DnsTokenEntity
import app.etp2.DnsErrorCode
import app.tunnel2.TunnelToken
import app.ztc.model.DnsProtocol
import entity.AuthStateEntity
import entity.DnsProtocolEntity
import entity.EntitlementEntity
import entity.GlobalVariableEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import N1.RoomTransactions
import N1.w_2 as RoomQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * EaaInMemoryDatabase opens in memory through the decompiled EaaInMemoryDatabase_Impl on Room, and
 * its DAOs store and read back auth state, tunnel tokens, DNS protection issues, the DNS
 * protocol, the entitlement and global variables.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EaaInMemoryDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val db = N1.s_2(context, EaaInMemoryDatabase::class.java, null).b() as EaaInMemoryDatabase_Impl

    @After
    fun close() = db.close()

    /**
     * The cast to T is unchecked, so a wrong type argument shows up only where the value is used,
     * not here.
     */
    private fun <T> read(table: String, task: QueryTask): T = runBlocking {
        @Suppress("UNCHECKED_CAST")
        RoomTransactions.createFlow(db, false, arrayOf(table), task).first() as T
    }

    @Test
    fun authStateIsUpsertedAndDeleted() = runBlocking<Unit> {
        val dao = db.authStateDao()
        val checked = Instant.fromEpochMilliseconds(1_700_000_000_000)
        // The two writes with id 1 differ only in the boolean. Reading back the second one shows
        // that the write replaces the row by id.
        RoomTransactions.execute(db, QueryTask(0, dao, AuthStateEntity(1, "session-1", false, checked)))
        RoomTransactions.execute(db, QueryTask(0, dao, AuthStateEntity(1, "session-1", true, checked)))
        val query = { QueryTask(1, dao, RoomQuery.c(0, "SELECT * FROM auth_state WHERE id = 1")) }
        assertEquals(AuthStateEntity(1, "session-1", true, checked), read<AuthStateEntity?>("auth_state", query()))
        // TransactionTask(0, dao) removes the row, and the query then gives null.
        RoomTransactions.execute(db, TransactionTask(0, dao))
        assertNull(read<AuthStateEntity?>("auth_state", query()))
    }

    @Test
    fun tunnelTokensAreReplacedPerEndpointAndDeleted() = runBlocking<Unit> {
        val dao = db.tunnelTokenDao()
        // git.example is written twice, and the second write replaces the first, nulls included:
        // the 3600L expiry becomes null. The table therefore keeps one row per endpoint.
        RoomTransactions.execute(db, QueryTask(25, dao, TunnelToken("git.example", "access-1", "dq-1", null, "Bearer", null, null, 3600L)))
        RoomTransactions.execute(db, QueryTask(25, dao, TunnelToken("git.example", "access-2", "dq-2", null, "Bearer", null, null, null)))
        RoomTransactions.execute(db, QueryTask(25, dao, TunnelToken("wiki.example", "access-3", null, "mdns", null, "edge", "id", 60L)))
        // ORDER BY endpoint fixes the order of the list, git.example before wiki.example, so the
        // comparison with a List is stable.
        val all = { QueryTask(26, dao, RoomQuery.c(0, "SELECT * FROM tunnel_tokens ORDER BY endpoint")) }
        assertEquals(
            listOf(
                TunnelToken("git.example", "access-2", "dq-2", null, "Bearer", null, null, null),
                TunnelToken("wiki.example", "access-3", null, "mdns", null, "edge", "id", 60L),
            ),
            read<List<TunnelToken>>("tunnel_tokens", all()),
        )
        // Deleting by the endpoint list removes git.example and leaves only wiki.example.
        RoomTransactions.execute(db, QueryTask(27, dao, listOf("git.example")))
        assertEquals(listOf("wiki.example"), read<List<TunnelToken>>("tunnel_tokens", all()).map { it.endpoint })
        // TransactionTask(8, dao) empties the table.
        RoomTransactions.execute(db, TransactionTask(8, dao))
        assertEquals(0, read<List<TunnelToken>>("tunnel_tokens", all()).size)
    }

    @Test
    fun dnsIssuesAreReportedClearedAndCleared() = runBlocking<Unit> {
        val issues = DotDao(db.etpIssueDao(), Dispatchers.IO)
        issues.reportError(DnsErrorCode.UNABLE_TO_REFRESH_DNS_AUTH_TOKEN)
        // The comparison below uses a set, so it does not depend on the order in which the two
        // reports come back.
        Thread.sleep(2)
        issues.reportError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
        val all = { QueryTask(13, db.etpIssueDao(), RoomQuery.c(0, "SELECT * FROM etp_issue")) }
        assertEquals(
            setOf(DnsErrorCode.UNABLE_TO_REFRESH_DNS_AUTH_TOKEN, DnsErrorCode.EMPTY_CONFIG_OR_POLICY),
            read<List<DnsTokenEntity>>("etp_issue", all()).map { it.errorCode }.toSet(),
        )
        // Clearing one code leaves the other row in place, and clearAll then removes the rest.
        issues.clearError(DnsErrorCode.UNABLE_TO_REFRESH_DNS_AUTH_TOKEN)
        assertEquals(listOf(DnsErrorCode.EMPTY_CONFIG_OR_POLICY), read<List<DnsTokenEntity>>("etp_issue", all()).map { it.errorCode })
        issues.clearAll()
        assertEquals(0, read<List<DnsTokenEntity>>("etp_issue", all()).size)
    }

    @Test
    fun protocolEntitlementAndGlobalVariablesAreStored() = runBlocking<Unit> {
        val dnsDao = db.etpDnsDao()
        RoomTransactions.execute(db, QueryTask(3, dnsDao, DnsProtocolEntity(1, DnsProtocol.DoU)))
        assertEquals(DnsProtocolEntity(1, DnsProtocol.DoU),
            read<DnsProtocolEntity?>("etp_dns_rpoto", QueryTask(4, dnsDao, RoomQuery.c(0, "SELECT * FROM etp_dns_rpoto WHERE id = 1"))))
        RoomTransactions.execute(db, TransactionTask(2, dnsDao))

        val entitlementDao = db.entitlementDao()
        RoomTransactions.execute(db, QueryTask(5, entitlementDao, EntitlementEntity(1, "CODE-1")))
        assertEquals(EntitlementEntity(1, "CODE-1"),
            read<EntitlementEntity?>("entitlement", QueryTask(6, entitlementDao, RoomQuery.c(0, "SELECT * FROM entitlement WHERE id = 1"))))

        val variables = db.globalVariablesDao()
        // The key is the text id BYPASS_ALLOWED. The lambda builds a fresh task for each read.
        val bypass = { QueryTask(17, variables, RoomQuery.c(0, "SELECT * FROM global_variables WHERE id = 'BYPASS_ALLOWED'")) }
        RoomTransactions.execute(db, QueryTask(16, variables, GlobalVariableEntity("BYPASS_ALLOWED", "true")))
        assertEquals(GlobalVariableEntity("BYPASS_ALLOWED", "true"), read<GlobalVariableEntity?>("global_variables", bypass()))
        // TransactionCallable(variables, 0), run through execute, removes the row, as the null
        // read after it shows.
        RoomTransactions.execute(db, TransactionCallable(variables, 0))
        assertNull(read<GlobalVariableEntity?>("global_variables", bypass()))
    }
}
