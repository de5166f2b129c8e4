package galreria;

import H6.KSerializer;

public final class CustomerContractCompanion {
    /**
     * Always returns the shared CustomerContractSerializer.INSTANCE.
     */
    public final KSerializer serializer() {
        return CustomerContractSerializer.INSTANCE;
    }
}
