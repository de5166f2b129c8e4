package app.etp2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared EtpPolicySerializer instance for this class.
 */
public final class EtpPolicyCompanion {
    public final KSerializer<EtpPolicy> serializer() {
        return EtpPolicySerializer.INSTANCE;
    }
}
