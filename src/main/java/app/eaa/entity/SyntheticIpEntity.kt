package app.eaa.entity

/**
 * A row of `synthetic_ip_addresses_swg` (EaaDatabase): the synthetic address handed out for an
 * internal hostname, with the address it really resolved to.
 */
data class SyntheticIpEntity(
    val id: String,
    val originalIp: String,
    val syntheticIp: String,
    val hostname: String,
    val error: Boolean,
)
