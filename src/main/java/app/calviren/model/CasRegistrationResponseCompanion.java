package app.calviren.model;

public final class CasRegistrationResponseCompanion {
    public final H6.a_2 serializer() {
        return CasRegistrationResponseSerializer.INSTANCE;
    }
}
