package appsettings

/**
 * The settings repository as the VPN service holds it (MyVpnService.appMetrics, handed on as
 * settingsRepository): every app.settings.SettingsRepository is one.
 */
interface SettingsRepository
