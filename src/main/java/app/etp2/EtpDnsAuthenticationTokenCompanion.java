/*
 * Returns the shared EtpDnsAuthenticationTokenSerializer instance for this class.
 */
package app.etp2;

import kotlinx.serialization.KSerializer;

public final class EtpDnsAuthenticationTokenCompanion {
    public final KSerializer serializer() {
        return EtpDnsAuthenticationTokenSerializer.INSTANCE;
    }
}
