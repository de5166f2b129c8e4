package receivers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The receivers R8 merged under one name (kind). Kind 2 is MainActivity's, registered for
 * ACTION_LOCALE_CHANGED while the activity lives: the activity is recreated, so its screens show
 * the strings of the new locale.
 */
class LocaleReceiver(@JvmField val kind: Int, @JvmField val owner: Any?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 2 && Intent.ACTION_LOCALE_CHANGED == intent.action) {
            (owner as Activity).recreate()
        }
    }
}
