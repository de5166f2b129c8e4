package galreria;

import H6.KSerializer;

public final class ClientCompanion {
    /**
     * Always returns the shared ClientSerializer.INSTANCE, never a new serializer.
     */
    public final KSerializer serializer() {
        return ClientSerializer.INSTANCE;
    }
}
