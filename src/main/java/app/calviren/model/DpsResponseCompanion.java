/*
 * Returns the single shared DpsResponseSerializer instance for this model class.
 */
package app.calviren.model;

public final class DpsResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DpsResponseSerializer.INSTANCE;
    }
}
