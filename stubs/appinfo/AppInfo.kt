/**
 * Stand-in under a made-up readable name for Firebase Crashlytics' settings request (the app data
 * its SettingsSpiCall puts in the settings URL; Firebase is not served by Maven Central): the app
 * id and the build's version and display version.
 */
package appinfo

class AppInfo(@JvmField val appId: String, @JvmField val buildInfo: BuildInfo) {
    /** The build's version (build_version) and display version (display_version). */
    class BuildInfo(@JvmField val buildVersion: String, @JvmField val displayVersion: String)
}
