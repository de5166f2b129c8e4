package app.repository;

/**
 * The enrollment repository as AppComponent.enrollmentRepository() builds it: the IdP client, the
 * contract source, the settings, the session store and the seeding repository.
 */
public final class EnrollmentRepository {
    public Object apiService;
    public Object contractSource;
    public Object settingsRepository;
    public Object policyDataStore;
    public Object seedingRepository;
    public EnrollmentRepository(Object apiService, Object contractSource, Object settingsRepository, Object policyDataStore, Object seedingRepository) {
        this.apiService = apiService;
        this.contractSource = contractSource;
        this.settingsRepository = settingsRepository;
        this.policyDataStore = policyDataStore;
        this.seedingRepository = seedingRepository;
    }
}
