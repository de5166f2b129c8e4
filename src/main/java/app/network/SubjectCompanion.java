package app.network;

/**
 * Hands out the shared Subject serializer instance.
 */
public final class SubjectCompanion {
    public SubjectCompanion() {
    }

    public final H6.a_2 serializer() {
        return SubjectSerializer.INSTANCE;
    }
}
