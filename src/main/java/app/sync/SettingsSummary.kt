package app.sync

import kotlinx.datetime.Instant

/**
 * What the Settings screen shows of the settings (StateResolver kind 2 builds it from the user
 * settings and the app's connection state): remote access on ([eaaEnabled], not disabled by the
 * user), the device offline, threat protection on ([etpEnabled]), threat protection activated for
 * the unified client ([etpActivated]), debug logging, and when the ETP config and the policy were
 * last synced.
 */
class SettingsSummary(
    @JvmField val eaaEnabled: Boolean,
    @JvmField val isOffline: Boolean,
    @JvmField val etpEnabled: Boolean,
    @JvmField val etpActivated: Boolean,
    @JvmField val debugLogging: Boolean,
    @JvmField val etpConfigSyncAt: Instant?,
    @JvmField val policyUpdatedAt: Instant?,
) {
    /** The last sync: the later of the ETP config sync and the policy update (null when neither ran). */
    val lastSyncTime: Instant?
        get() = listOfNotNull(etpConfigSyncAt, policyUpdatedAt).maxOrNull()
}
