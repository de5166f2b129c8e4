package app.parser;

/**
 * The seeding config parser (binding 7; ProviderFactory builds it as JsonMapper over the app's
 * Json): the seeding repository keeps it beside the seeding client.
 */
public final class SeedingConfigParser {
    public final kotlinx.serialization.json.Json json;

    public SeedingConfigParser(kotlinx.serialization.json.Json json) {
        this.json = json;
    }
}
