/*
 * Serializable pair of port bounds, max and min. One constructor sets both to zero; the other is
 * used by PortsRangeSerializer and checks that both fields arrived. The serializer is reached
 * through Companion.
 */
package app.tunnel2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import textutil.Strings;

@Serializable
public final class PortsRange {
    public static final PortsRangeCompanion Companion = new PortsRangeCompanion();
    public final int max;
    public final int min;

    /**
     * seen is the bitmask built by PortsRangeSerializer.deserialize; for example, seen = 1 (only
     * max read) gives 1 & 3 = 1, not 3, so a missing-field exception is raised.
     */
    public PortsRange(int seen, int max, int min) {
        // both fields are required: bit 0 is max, bit 1 is min
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, PortsRangeSerializer.INSTANCE.getDescriptor());
            // This line is reached only if the helper above returns, and it stops the fields from
            // being assigned.
            throw null;
        }
        this.max = max;
        this.min = min;
    }

    public PortsRange() {
        this.max = 0;
        this.min = 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortsRange)) {
            return false;
        }
        PortsRange portsRange = (PortsRange) obj;
        if (this.max != portsRange.max) {
            return false;
        }
        return this.min == portsRange.min;
    }

    public final int hashCode() {
        // The result is 31 times the max hash plus the min hash; for max 443 and min 80 that is
        // 13813.
        return Integer.hashCode(this.min) + (Integer.hashCode(this.max) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("(");
        sb.append(this.min);
        sb.append(", ");
        // The text is printed as (min, max), the reverse of the max-then-min order used in
        // serialization.
        return Strings.appendIntAndBuild(sb, this.max, ")");
    }
}
