package app.parser;

/**
 * The config parser (binding 36; ProviderFactory builds it as JsonConverter over a converter and
 * the app's Json): the activation data store keeps it.
 */
public final class ConfigParser {
    public final Object converter;
    public final kotlinx.serialization.json.Json json;

    public ConfigParser(Object converter, kotlinx.serialization.json.Json json) {
        this.converter = converter;
        this.json = json;
    }
}
