package app.calviren.model;

public final class TunnelTokenCompanion {
    /**
     * Always returns the one shared serializer, so each call creates nothing new.
     */
    public final H6.a_2 serializer() {
        return TunnelTokenSerializer.INSTANCE;
    }
}
