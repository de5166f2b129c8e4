package requests;

public final class EtpRegistrationRequestCompanion {
    public final H6.a_2 serializer() {
        // Returns the shared serializer singleton rather than creating one per call.
        return EtpRegistrationRequestSerializer.instance;
    }
}
