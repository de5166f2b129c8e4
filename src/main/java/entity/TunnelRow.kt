package entity

/** A row of `tunnel_endpoints` (EaaDatabase): a tunnel endpoint and its configuration (JSON). */
data class TunnelRow(
    val endpoint: String,
    val config: String,
)
