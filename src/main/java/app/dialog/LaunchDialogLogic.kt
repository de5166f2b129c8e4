package app.dialog

/** Opens a page outside the app (the browser): what the ETP registration flow launches its URL with. */
interface LaunchDialogLogic {
    fun launchExternally(inApp: Boolean, url: String)
}
