package app.ztc.model

/** Transport used for protected DNS: DNS over TLS or DNS over UDP (stored as "DoT" / "DoU"). */
enum class DnsProtocol {
    DoT,
    DoU,
}
