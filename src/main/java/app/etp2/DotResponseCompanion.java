package app.etp2;

import serialization.KSerializer;

public final class DotResponseCompanion {
    /**
     * Returns the shared singleton. No new serializer is built per call.
     */
    public final KSerializer serializer() {
        return DotResponseSerializer.INSTANCE;
    }
}
