package app.inventory;

/**
 * The inventory data store as AppComponent.inventoryDataStore() builds it: the device-information
 * source, the session store, the settings bundle, the device capabilities and the settings.
 */
public final class InventoryDataStore {
    public final Object deviceInfoStore;
    public final Object policyDataStore;
    public final Object settingsBundle;
    public final Object deviceCapabilities;
    public final Object settingsRepository;

    public InventoryDataStore(Object deviceInfoStore, Object policyDataStore, Object settingsBundle, Object deviceCapabilities, Object settingsRepository) {
        this.deviceInfoStore = deviceInfoStore;
        this.policyDataStore = policyDataStore;
        this.settingsBundle = settingsBundle;
        this.deviceCapabilities = deviceCapabilities;
        this.settingsRepository = settingsRepository;
    }
}
