package app.ztc.model;

/**
 * Returns the shared RemediationResponseSerializer instance rather than creating one.
 */
public final class RemediationResponseCompanion {
    public final H6.a_2 serializer() {
        return RemediationResponseSerializer.INSTANCE;
    }
}
