package app.tunnel2;

import serialcore.DotKeyProvider;

/**
 * returns the single shared PortsRangeSerializer instance on every call.
 */
public final class PortsRangeCompanion {
    public final DotKeyProvider serializer() {
        return PortsRangeSerializer.INSTANCE;
    }
}
