package app.entity

import app.etp2.DnsErrorCode

/**
 * A row of `etp_issue` (EaaInMemoryDatabase): an active DNS protection issue ([errorCode], column
 * `reason`) and when it was raised ([timestamp], column `id`).
 */
data class DnsTokenEntity(
    val errorCode: DnsErrorCode,
    val timestamp: String,
)
