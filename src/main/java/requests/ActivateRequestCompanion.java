/*
 * Returns the shared serializer singleton used for ActivateRequest encoding and decoding.
 */
package requests;

public final class ActivateRequestCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ActivateRequestSerializer.instance;
    }
}
