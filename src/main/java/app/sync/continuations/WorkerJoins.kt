package app.sync.continuations

import android.os.Build
import app.activation2.DeviceActivator
import app.inventory.InventoryRepository
import app.policy.SettingsStore
import app.settings.SettingsRepository
import com.akamai.android.calviren.core.network.retrofit.ApiClientHolder
import com.akamai.android.calviren.core.network.retrofit.postInventory
import galreria.Inventory
import java.net.NetworkInterface

/**
 * SendUcsInventoryWorker's upload: the device's inventory (device id, EAA and ETP states, device
 * name, platform, user, app version, hardware address) put to the connector's v1/inventory/clients
 * over mTLS with the stored EPMS client certificate and key. A refused upload throws.
 */
suspend fun InventoryRepository.send() {
    val settings = (settingsRepository as SettingsRepository).getSettings()
    val device = deviceRepository as DeviceActivator
    val version = appVersion as String
    val profile = (preferencesStore as SettingsStore).getActivationProfile()
        ?: throw IllegalStateException("No EPMS client certificate is stored")
    val inventory = Inventory(
        device.delegate as String,
        if (settings.eaaDisabledInUserSettings) "disabled" else "enabled",
        settings.etpUcsEnabled.name.lowercase(),
        device.getDeviceName(),
        "Android " + Build.VERSION.RELEASE,
        settings.username,
        settings.username,
        version,
        version,
        hardwareAddress(),
    )
    val response = (network as ApiClientHolder).postInventory(profile.certificate, profile.privateKey, inventory)
    if (!response.a.c()) throw IllegalStateException("Inventory upload failed: " + response.a.g)
}

/** The first hardware address among the device's network interfaces, "" when none shows one. */
private fun hardwareAddress(): String =
    NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .firstNotNullOfOrNull { it.hardwareAddress?.takeIf { a -> a.isNotEmpty() } }
        ?.joinToString(":") { "%02x".format(it) } ?: ""
