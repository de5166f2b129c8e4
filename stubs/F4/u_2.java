/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.internal.SerializationRegistry.
 * Hands on to it: holds the real registry; a to d are its four maps (key serializers, key parsers,
 * parameters serializers, parameters parsers; private in the library, read from it).
 */
package F4;

import com.google.crypto.tink.internal.SerializationRegistry;

import java.lang.reflect.Field;
import java.util.Map;

public final class u_2 {
    public final SerializationRegistry registry;
    /** {@code keySerializerMap}. */
    public final Map<?, ?> a;
    /** {@code keyParserMap}. */
    public final Map<?, ?> b;
    /** {@code parametersSerializerMap}. */
    public final Map<?, ?> c;
    /** {@code parametersParserMap}. */
    public final Map<?, ?> d;

    public u_2(SerializationRegistry registry) {
        this.registry = registry;
        this.a = map("keySerializerMap");
        this.b = map("keyParserMap");
        this.c = map("parametersSerializerMap");
        this.d = map("parametersParserMap");
    }

    private Map<?, ?> map(String name) {
        try {
            Field field = SerializationRegistry.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Map<?, ?>) field.get(registry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SerializationRegistry." + name, e);
        }
    }
}
