/**
 * Stand-in under a made-up readable name: com.google.crypto.tink.PrimitiveSet.Entry. Hands on to
 * it: the real entry's constructor is package-private, so it is built through reflection with the
 * same eight arguments; getIdentifier() is the real entry's.
 */
package primitives;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.lang.reflect.Constructor;

public final class PrimitiveEntry {
    public final PrimitiveSet.Entry<Object> entry;

    @SuppressWarnings("unchecked")
    public PrimitiveEntry(Object fullPrimitive, Object primitive, byte[] identifier, KeyStatusType status,
            OutputPrefixType outputPrefixType, int keyId, String keyType, Key key) {
        try {
            Constructor<?> constructor = PrimitiveSet.Entry.class.getDeclaredConstructor(Object.class, Object.class,
                    byte[].class, KeyStatusType.class, OutputPrefixType.class, int.class, String.class, Key.class);
            constructor.setAccessible(true);
            this.entry = (PrimitiveSet.Entry<Object>) constructor.newInstance(fullPrimitive, primitive, identifier, status,
                    outputPrefixType, keyId, keyType, key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("PrimitiveSet.Entry constructor", e);
        }
    }

    /** {@code getIdentifier()}. */
    public byte[] getIdentifier() {
        return entry.getIdentifier();
    }
}
