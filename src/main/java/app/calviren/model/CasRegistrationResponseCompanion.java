/*
 * Returns the single shared CasRegistrationResponseSerializer instance for this model class.
 */
package app.calviren.model;

public final class CasRegistrationResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CasRegistrationResponseSerializer.INSTANCE;
    }
}
