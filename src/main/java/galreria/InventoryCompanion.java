/*
 * Static accessor handing out the shared InventorySerializer instance.
 */
package galreria;

import kotlinx.serialization.KSerializer;

public final class InventoryCompanion {
    public final KSerializer serializer() {
        return InventorySerializer.INSTANCE;
    }
}
