package galreria;

import H6.KSerializer;

public final class InventoryCompanion {
    /**
     * Always returns the shared InventorySerializer.INSTANCE.
     */
    public final KSerializer serializer() {
        return InventorySerializer.INSTANCE;
    }
}
