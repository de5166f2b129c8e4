package app.entity

/** The row of `etp_dot` (EaaDatabase, id 1): the DNS-over-TLS server list as JSON. */
data class DotIpRecordEntity(
    val id: Int,
    val value: String,
)
