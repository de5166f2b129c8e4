package app.ztc.model;

/**
 * Gives access to the single FailedSerializer instance.
 */
public final class FailedCompanion {
    public final H6.a_2 serializer() {
        return FailedSerializer.INSTANCE;
    }
}
