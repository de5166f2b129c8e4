package app.data;

/**
 * The device-information source over the application context, as AppComponent.deviceInfoStore()
 * builds it (the inventory data store and the settings bundle hold it).
 */
public final class DeviceInfoStore {
    public Object context;
    public DeviceInfoStore(android.content.Context context) {
        this.context = context;
    }
}
