/*
 * Static accessor handing out the shared ClientSerializer instance for Client.
 */
package galreria;

import kotlinx.serialization.KSerializer;

public final class ClientCompanion {
    public final KSerializer serializer() {
        return ClientSerializer.INSTANCE;
    }
}
