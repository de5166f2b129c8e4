package app.activation2

import app.etp2.DnsErrorCode
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/**
 * DAO of `etp_issue` (EaaInMemoryDatabase): [database], the statement that deletes the issues of
 * one reason [deleteStatement], the one that deletes them all [clearStatement] and the upsert
 * adapter [upsertAdapter] (run by QueryTask 11 to 13 and TransactionTask 5). SessionLifecycleClient's
 * database constructor describes the same DAO; that file also carries library roles whose
 * libraries the build does not have, so the database uses this class.
 */
class EtpIssueDao(database: EaaInMemoryDatabase_Impl) {
    @JvmField val database: EaaInMemoryDatabase_Impl = database
    @JvmField val deleteStatement: Any? = ByteBufferPool(database, 7)
    @JvmField val clearStatement: Any? = ByteBufferPool(database, 8)
    @JvmField val upsertAdapter: Any? = TunnelInfo(EntityAdapter(this, database, 3), UpdateAdapter(this, database, 2))

    companion object {
        /** Text stored in `etp_issue.reason` for [code]. */
        @JvmStatic
        fun statusCodeToString(dao: EtpIssueDao?, code: DnsErrorCode): String = code.name

        /** The code stored as [value] in `etp_issue.reason`. */
        @JvmStatic
        fun statusCodeFromString(dao: EtpIssueDao?, value: String): DnsErrorCode =
            DnsErrorCode.entries.firstOrNull { it.name == value }
                ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }
}
