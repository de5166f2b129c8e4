package app.calviren.model;

public final class DpsResponseCompanion {
    public final H6.a_2 serializer() {
        return DpsResponseSerializer.INSTANCE;
    }
}
