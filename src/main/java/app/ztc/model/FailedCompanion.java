/*
 * Gives static access to the single FailedSerializer instance.
 */
package app.ztc.model;

public final class FailedCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FailedSerializer.INSTANCE;
    }
}
