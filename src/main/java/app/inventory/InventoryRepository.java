package app.inventory;

/**
 * The inventory upload repository that SendUcsInventoryWorker takes, as
 * AppComponent.provideInventoryRepository builds it (kind 0, filled by field).
 */
public final class InventoryRepository {
    public Object settingsRepository;
    public Object deviceRepository;
    public Object dataStore;
    public Object network;
    public Object settingsBundle;
    public Object preferencesStore;
    public Object appVersion;
    /** The config dependency that VpnViewModel's app-state chain reads (ConfigProvider.dependency). */
    public Object configProvider;
    public final int kind;

    public InventoryRepository(int kind) {
        this.kind = kind;
    }
}
