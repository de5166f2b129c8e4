/*
 * Gives class-level access to the shared DotResponseSerializer instance.
 */
package app.etp2;

import kotlinx.serialization.KSerializer;

public final class DotResponseCompanion {
    public final KSerializer<DotResponse> serializer() {
        return DotResponseSerializer.INSTANCE;
    }
}
