/**
 * Stand-in under the decompiler's name: the private map key
 * com.google.crypto.tink.internal.SerializationRegistry.ParserIndex (serialization class and
 * object identifier), compared by both values as in the library.
 */
package F4;

import com.google.crypto.tink.util.Bytes;

import java.util.Objects;

public final class s_2 {
    public final Class<?> serializationClass;
    public final Bytes objectIdentifier;

    public s_2(Class<?> serializationClass, Bytes objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s_2 && ((s_2) other).serializationClass.equals(serializationClass)
                && ((s_2) other).objectIdentifier.equals(objectIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serializationClass, objectIdentifier);
    }

    @Override
    public String toString() {
        return serializationClass.getSimpleName() + ", object identifier: " + objectIdentifier;
    }
}
