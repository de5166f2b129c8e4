package app.repository;

/**
 * The activation repository as AppComponent.provideActivationRepository builds it: the
 * diagnostic-log DAO, the IdP client, the token helper, the JSON cache, the clock, the serializer,
 * the session store, the two synthetic-IP repositories, the tunnel-token store, the settings, the
 * seeding repository and the io dispatcher.
 */
public final class ActivationRepository {
    public Object localRepository;
    public Object apiService;
    public Object mapper;
    public Object cacheStore;
    public Object dateTime;
    public Object jsonSerializer;
    public Object policyDataStore;
    public Object cacheRegistry;
    public Object deviceProfileRepository;
    public Object tokenRepository;
    public Object settingsRepository;
    public Object seedingRepository;
    public Object ioDispatcher;
    public ActivationRepository(Object localRepository, Object apiService, Object mapper, Object cacheStore, Object dateTime, Object jsonSerializer, Object policyDataStore, Object cacheRegistry, Object deviceProfileRepository, Object tokenRepository, Object settingsRepository, Object seedingRepository, Object ioDispatcher) {
        this.localRepository = localRepository;
        this.apiService = apiService;
        this.mapper = mapper;
        this.cacheStore = cacheStore;
        this.dateTime = dateTime;
        this.jsonSerializer = jsonSerializer;
        this.policyDataStore = policyDataStore;
        this.cacheRegistry = cacheRegistry;
        this.deviceProfileRepository = deviceProfileRepository;
        this.tokenRepository = tokenRepository;
        this.settingsRepository = settingsRepository;
        this.seedingRepository = seedingRepository;
        this.ioDispatcher = ioDispatcher;
    }
}
