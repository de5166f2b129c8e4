/*
 * Returns the shared EtpConfigSerializer for callers that ask the class for its serializer.
 */
package app.etp2;

import kotlinx.serialization.KSerializer;

public final class EtpConfigCompanion {
    public final KSerializer<EtpConfig> serializer() {
        return EtpConfigSerializer.INSTANCE;
    }
}
