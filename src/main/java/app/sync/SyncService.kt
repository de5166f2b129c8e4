package app.sync

import android.content.Context
import android.content.Intent

/**
 * Stops the VPN service before the Settings screen clears the data (ClearDataFlow): the service's
 * "disconnect" command.
 */
class SyncService(@JvmField val context: Context) {
    fun stop() {
        val intent = Intent("disconnect").setClassName(context, "com.akamai.android.calviren.core.vpn.service.MyVpnService")
        context.startService(intent)
    }
}
