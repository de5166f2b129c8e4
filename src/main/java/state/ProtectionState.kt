package state

/**
 * The threat-protection (ETP) state that the status banners show: AppUtils.ProtectionStatusScreen
 * picks its banner by ordinal (4 NotProtectedByIssue, 6 DisabledByUser).
 */
enum class ProtectionState {
    Undefined,
    Protected,
    Connecting,
    Offline,
    NotProtectedByIssue,
    NotActivated,
    DisabledByUser,
}
