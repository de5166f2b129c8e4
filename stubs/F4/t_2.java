/**
 * Stand-in under the decompiler's name: the private map key
 * com.google.crypto.tink.internal.SerializationRegistry.SerializerIndex (key or parameters class
 * and serialization class), compared by both values as in the library.
 */
package F4;

import java.util.Objects;

public final class t_2 {
    public final Class<?> keyClass;
    public final Class<?> serializationClass;

    public t_2(Class<?> keyClass, Class<?> serializationClass) {
        this.keyClass = keyClass;
        this.serializationClass = serializationClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof t_2 && ((t_2) other).keyClass.equals(keyClass)
                && ((t_2) other).serializationClass.equals(serializationClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, serializationClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with serialization type: " + serializationClass.getSimpleName();
    }
}
