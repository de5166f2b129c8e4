package app.vpn

import android.content.Context

/**
 * The VPN service's side of the diagnostics (AlertsViewModel.vpnServiceRepository): the context
 * the VPN consent is checked with (VpnService.prepare).
 */
class VpnServiceRepository(@JvmField val context: Context)
