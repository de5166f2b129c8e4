/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.internal.ParametersSerializer. Hands on to it: holds
 * the real ParametersSerializer; field a is its getParametersClass(), and equality is the real object's.
 */
package F4;

import com.google.crypto.tink.internal.ParametersSerializer;

public final class m_2 {
    public final ParametersSerializer<?, ?> serializer;
    /** {@code getParametersClass()}. */
    public final Class<?> a;

    public m_2(ParametersSerializer<?, ?> serializer) {
        this.serializer = serializer;
        this.a = serializer.getParametersClass();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m_2 && serializer.equals(((m_2) other).serializer);
    }

    @Override
    public int hashCode() {
        return serializer.hashCode();
    }
}
