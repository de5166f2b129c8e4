package app.serialization;

/**
 * The JSON serializer that AppComponent.provideActivationRepository fills with the app's Json.
 */
public final class JsonSerializer {
    public Object json;
    public JsonSerializer() {
    }
}
