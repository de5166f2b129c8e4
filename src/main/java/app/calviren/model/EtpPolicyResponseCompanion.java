package app.calviren.model;

public final class EtpPolicyResponseCompanion {
    public final H6.a_2 serializer() {
        return EtpPolicyResponseSerializer.INSTANCE;
    }
}
