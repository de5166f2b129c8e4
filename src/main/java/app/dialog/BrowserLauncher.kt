package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a page in the browser: in a custom tab of the app ([inApp]) or in the browser's own task. */
class BrowserLauncher(private val context: Context) : LaunchDialogLogic {
    override fun launchExternally(inApp: Boolean, url: String) {
        val intent = if (inApp) CustomTabsIntent.Builder().build().intent else Intent(Intent.ACTION_VIEW)
        context.startActivity(intent.setData(Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
