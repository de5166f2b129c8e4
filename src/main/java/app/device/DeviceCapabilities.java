package app.device;

/**
 * The device capabilities (binding 13; ProviderFactory builds it as HardwareInfo over the
 * application context): the inventory data store keeps it.
 */
public final class DeviceCapabilities {
    public final android.content.Context context;

    public DeviceCapabilities(android.content.Context context) {
        this.context = context;
    }
}
