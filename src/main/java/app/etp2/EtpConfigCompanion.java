package app.etp2;

import serialization.KSerializer;

public final class EtpConfigCompanion {
    /**
     * Returns the shared singleton serializer for EtpConfig.
     */
    public final KSerializer serializer() {
        return EtpConfigSerializer.INSTANCE;
    }
}
