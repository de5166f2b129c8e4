package app.calviren.model;

public final class UcsActivationProfileDataCompanion {
    public final H6.a_2 serializer() {
        return UcsActivationProfileDataSerializer.INSTANCE;
    }
}
