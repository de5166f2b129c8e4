package app.ztc.model

/** The app's connection state under the name the VPN start check reads it by. */
typealias ConnectionInfo = ConnectionState
