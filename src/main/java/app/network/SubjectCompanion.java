/*
 * Exposes the shared SubjectSerializer as the serializer for Subject.
 */
package app.network;

public final class SubjectCompanion {
    public SubjectCompanion() {
    }

    public final kotlinx.serialization.KSerializer<Subject> serializer() {
        return SubjectSerializer.INSTANCE;
    }
}
