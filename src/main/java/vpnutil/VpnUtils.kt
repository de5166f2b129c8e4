package vpnutil

import android.content.Context
import android.content.Intent
import com.akamai.android.calviren.core.vpn.service.MyVpnService

/** Controls of the VPN service from outside it. */
object VpnUtils {

    /** Resets the VPN after the network was lost: the service is sent "disconnect" (stopVpn). */
    @JvmStatic
    fun resetVpn(context: Context) {
        val intent = Intent(context, MyVpnService::class.java)
        intent.action = "disconnect"
        context.startService(intent)
    }
}
