package app.di

import com.akamai.android.calviren.BootUpReceiver

internal suspend fun BootUpReceiver.bootUpReceiverStart() {
	// Login data is seeded before the VPN service is launched.
	seedLoginData.seed()
	launchVpnService.launch()
}
