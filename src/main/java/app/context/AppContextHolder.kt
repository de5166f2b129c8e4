package app.context

import android.content.Context
import platform.AppContext

/**
 * The application context as the view-model graph hands it on (kind is R8's merged-class
 * selector: 5 is the permission checker that VpnViewModel keeps). [appContext] is what MainActivity
 * reads to check the notification permission; [check] is the VPN start that VpnViewModel.startVpn
 * runs (StartVpnCoroutine): it starts the VPN service when the user has consented to the VPN.
 */
class AppContextHolder(context: Context, @JvmField val kind: Int) {
    @JvmField val appContext: AppContext = AppContext(context)

    /** The context itself, as the first commit's graph reads it (AppComponent.contextHolder.context). */
    @JvmField val context: Context = context

    fun check() {
        val context = appContext.context
        // Without the user's VPN consent (prepare hands back the consent intent) the service is
        // not started; the main screen asks for the consent.
        if (android.net.VpnService.prepare(context) == null) {
            // The service by its manifest name with the "connect" command (MyVpnService.startVpnService),
            // so this holder builds without the service's classes.
            val intent = android.content.Intent().setClassName(context, "com.akamai.android.calviren.core.vpn.service.MyVpnService")
            intent.action = "connect"
            context.startForegroundService(intent)
        }
    }

    /** Stops the VPN (MyVpnService's "disconnect" command). */
    fun disconnect() {
        val context = appContext.context
        val intent = android.content.Intent().setClassName(context, "com.akamai.android.calviren.core.vpn.service.MyVpnService")
        intent.action = "disconnect"
        context.startService(intent)
    }
}
