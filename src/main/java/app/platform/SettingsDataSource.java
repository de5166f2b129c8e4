package app.platform;

/**
 * The platform settings source as AppComponent.settingsDataSource() builds it: the settings
 * repository, the application context and the io dispatcher.
 */
public final class SettingsDataSource {
    public Object settingsRepository;
    public Object context;
    public Object ioDispatcher;
    public SettingsDataSource(Object settingsRepository, android.content.Context context, Object ioDispatcher) {
        this.settingsRepository = settingsRepository;
        this.context = context;
        this.ioDispatcher = ioDispatcher;
    }
}
