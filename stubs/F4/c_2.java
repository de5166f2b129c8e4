/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.internal.KeySerializer. Hands on to it: holds
 * the real KeySerializer; field a is its getKeyClass(), and equality is the real object's.
 */
package F4;

import com.google.crypto.tink.internal.KeySerializer;

public final class c_2 {
    public final KeySerializer<?, ?> serializer;
    /** {@code getKeyClass()}. */
    public final Class<?> a;

    public c_2(KeySerializer<?, ?> serializer) {
        this.serializer = serializer;
        this.a = serializer.getKeyClass();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && serializer.equals(((c_2) other).serializer);
    }

    @Override
    public int hashCode() {
        return serializer.hashCode();
    }
}
