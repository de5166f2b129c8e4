/*
 * Returns the single shared UcsActivationProfileDataSerializer instance for this model class.
 */
package app.calviren.model;

public final class UcsActivationProfileDataCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return UcsActivationProfileDataSerializer.INSTANCE;
    }
}
