package app.data;

/**
 * The JSON cache that AppComponent.provideActivationRepository builds over the app's Json.
 */
public final class CacheStore {
    public Object json;
    public CacheStore(Object json) {
        this.json = json;
    }
}
