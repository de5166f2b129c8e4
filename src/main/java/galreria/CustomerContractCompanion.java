/*
 * Static accessor handing out the shared CustomerContractSerializer instance.
 */
package galreria;

import kotlinx.serialization.KSerializer;

public final class CustomerContractCompanion {
    public final KSerializer serializer() {
        return CustomerContractSerializer.INSTANCE;
    }
}
