package entity

/** A row of `synthetic_ip_addresses` (EaaDatabase): an address assigned to a hostname of a tunnel endpoint. */
data class SyntheticIpEntity(
    val id: String,
    val endpoint: String,
    val hostname: String,
    val ipAddress: String,
    val wildcardType: Boolean,
)
