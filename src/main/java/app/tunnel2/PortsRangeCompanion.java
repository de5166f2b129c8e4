/*
 * Hands out the shared PortsRangeSerializer instance for PortsRange.
 */
package app.tunnel2;

import kotlinx.serialization.KSerializer;

public final class PortsRangeCompanion {
    public final KSerializer serializer() {
        return PortsRangeSerializer.INSTANCE;
    }
}
