/*
 * Returns the single shared EtpPolicyResponseSerializer instance for this model class.
 */
package app.calviren.model;

public final class EtpPolicyResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return EtpPolicyResponseSerializer.INSTANCE;
    }
}
