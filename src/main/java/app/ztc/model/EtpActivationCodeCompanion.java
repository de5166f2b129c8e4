package app.ztc.model;

/**
 * Hands out the shared serializer singleton and never creates a new one.
 */
public final class EtpActivationCodeCompanion {
    public final H6.a_2 serializer() {
        return EtpActivationCodeSerializer.INSTANCE;
    }
}
