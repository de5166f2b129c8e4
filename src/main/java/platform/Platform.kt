package platform

/**
 * The names under which ThreatProtectionManager's threat-report role takes what MyVpnService hands
 * it: the app's strings and the app's clock.
 */
typealias StringProvider = app.resources.ResourcesProvider

typealias SystemClock = app.time.DateTimeProvider
