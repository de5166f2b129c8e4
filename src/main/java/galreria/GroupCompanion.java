/*
 * Static accessor handing out the shared GroupSerializer instance.
 */
package galreria;

import kotlinx.serialization.KSerializer;

public final class GroupCompanion {
    public final KSerializer serializer() {
        return GroupSerializer.INSTANCE;
    }
}
