package app.ztc.model

/**
 * The application's connection state, as the main screen shows it (top-bar status icon, network
 * info, status banners of AppUtils.ProtectionStatusScreen, which picks its banner by ordinal):
 * 2 Connecting, 5 SessionExpired, 6 VpnDisconnected, 7 NoVpnProfile, 8 SessionExpiredNoVpnProfile.
 * The same states are read elsewhere under the names ConnectionInfo and SessionStatus.
 */
enum class ConnectionState {
    Undefined,
    OK,
    Connecting,
    Offline,
    NotActivated,
    SessionExpired,
    VpnDisconnected,
    NoVpnProfile,
    SessionExpiredNoVpnProfile,
    DisabledByUser,
}
