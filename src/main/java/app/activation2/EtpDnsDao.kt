package app.activation2

/**
 * DAO of `etp_dns_rpoto` (EaaInMemoryDatabase): [database], the upsert adapter [upsertAdapter] and
 * the statement that deletes the row [statement] (run by QueryTask 3 and 4 and TransactionTask 2).
 * EaaInMemoryDatabase_Impl fills the slots. ThreatProtectionManager's slots are read the same way
 * by the tasks' callers; this class stands on its own so the database does not depend on the
 * other roles ThreatProtectionManager carries.
 */
class EtpDnsDao {
    @JvmField var database: Any? = null
    @JvmField var statement: Any? = null
    @JvmField var upsertAdapter: Any? = null
}
