/*
 * Returns the single shared TunnelTokenSerializer instance for this model class.
 */
package app.calviren.model;

public final class TunnelTokenCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TunnelTokenSerializer.INSTANCE;
    }
}
