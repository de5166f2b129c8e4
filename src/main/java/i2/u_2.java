package i2;

/**
 * The settings bundle (a merged holder): AppComponent builds it over the settings repository, the
 * device-information source and the DNS issue repository, or over the ClientPolicy DataStore alone.
 */
public final class u_2 {
    public Object settingsRepository;
    public Object deviceInfoStore;
    public Object configRepository;
    public Object dataStore;
    public u_2(Object settingsRepository, Object deviceInfoStore, Object configRepository) {
        this.settingsRepository = settingsRepository;
        this.deviceInfoStore = deviceInfoStore;
        this.configRepository = configRepository;
    }

    public u_2(Object dataStore) {
        this.dataStore = dataStore;
    }
}
