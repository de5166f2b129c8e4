package app.etp2;

import serialization.KSerializer;

public final class EtpPolicyCompanion {
    /**
     * Returns the shared singleton serializer for EtpPolicy.
     */
    public final KSerializer serializer() {
        return EtpPolicySerializer.INSTANCE;
    }
}
