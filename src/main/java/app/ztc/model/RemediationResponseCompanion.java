/*
 * Gives static access to the single RemediationResponseSerializer instance.
 */
package app.ztc.model;

public final class RemediationResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return RemediationResponseSerializer.INSTANCE;
    }
}
