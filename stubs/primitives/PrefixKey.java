/**
 * Stand-in under a made-up readable name: the private map key of com.google.crypto.tink
 * .PrimitiveSet (PrimitiveSet.Prefix), which compares the prefix bytes. The library's own value
 * type for that is com.google.crypto.tink.util.Bytes; this holds one and compares through it.
 */
package primitives;

import com.google.crypto.tink.util.Bytes;

import java.util.Objects;

public final class PrefixKey {
    public final Bytes prefix;

    public PrefixKey(byte[] prefix) {
        this.prefix = prefix == null ? null : Bytes.copyFrom(prefix);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefixKey && Objects.equals(prefix, ((PrefixKey) other).prefix);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(prefix);
    }

    @Override
    public String toString() {
        return String.valueOf(prefix);
    }
}
