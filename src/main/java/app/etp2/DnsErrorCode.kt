package app.etp2

/**
 * Reasons why DNS protection is degraded. Stored by name in the `reason` column of `etp_issue`
 * (see SessionLifecycleClient.statusCodeToString / statusCodeFromString for the text forms).
 */
enum class DnsErrorCode {
    UNDEFINED,
    DOT_DISCONNECTED,
    DOMAIN_PARSE_NULL_ON_DIRECT_PROXY,
    ETP_STATUS_NULL_ON_DIRECT_PROXY,
    NEVADA_IP_NULL_ON_DIRECT_PROXY,
    UNABLE_TO_REFRESH_DNS_AUTH_TOKEN,
    TXT_RECORD_NOT_RECEIVED,
    WALLED_GARDEN_MODE,
    AX_SERVER_NOT_REACHABLE,
    EMPTY_CONFIG_OR_POLICY,
    ETP_CONFIG_INVALID,
}
