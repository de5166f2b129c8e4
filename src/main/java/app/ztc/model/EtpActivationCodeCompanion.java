/*
 * Gives static access to the single EtpActivationCodeSerializer instance.
 */
package app.ztc.model;

public final class EtpActivationCodeCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return EtpActivationCodeSerializer.INSTANCE;
    }
}
