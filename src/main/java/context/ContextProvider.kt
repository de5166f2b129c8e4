package context

import android.content.Context

/** The application context as the VPN consent check (VpnRequestHandler.emitVpnState) reads it. */
class ContextProvider(@JvmField val context: Context)
