package app.entity

/** The row of `etp_policy` (EaaDatabase, id 1): the ETP policy document as JSON. */
data class EtpPolicyEntity(
    val id: Int,
    val data: String,
)
