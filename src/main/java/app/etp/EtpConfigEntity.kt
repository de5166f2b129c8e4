package app.etp

/** The row of `etp_config` (EaaDatabase, id 1): the ETP configuration as JSON. */
data class EtpConfigEntity(
    val id: Int,
    val payload: String,
)
