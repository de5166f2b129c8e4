package app.data;

/**
 * A merged holder that AppComponent.provideLocalRepository builds with kind 0 and fills by field:
 * the tunnel-endpoint DAO, the settings repository and the io dispatcher.
 */
public final class LocalRepository {
    public Object dao;
    public Object settingsRepository;
    public Object ioDispatcher;
    public final int kind;

    public LocalRepository(int kind) {
        this.kind = kind;
    }
}
