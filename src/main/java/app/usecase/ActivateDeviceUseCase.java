package app.usecase;

/**
 * The device activation use case as AppComponent.provideActivateDeviceUseCase builds it: the
 * connector repository, the settings, the activation data store, the device activator over the
 * registration services, the DNS auth token repository and the event reporter.
 */
public final class ActivateDeviceUseCase {
    public Object authRepository;
    public Object settingsRepository;
    public Object activationDataStore;
    public Object deviceRepository;
    public Object etpActivationService;
    public Object eventReporter;
    public ActivateDeviceUseCase(Object authRepository, Object settingsRepository, Object activationDataStore, Object deviceRepository, Object etpActivationService, Object eventReporter) {
        this.authRepository = authRepository;
        this.settingsRepository = settingsRepository;
        this.activationDataStore = activationDataStore;
        this.deviceRepository = deviceRepository;
        this.etpActivationService = etpActivationService;
        this.eventReporter = eventReporter;
    }
}
