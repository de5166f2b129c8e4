package serialization;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;

import java.security.GeneralSecurityException;

/**
 * Stand-in under a made-up readable name: Tink's
 * com.google.crypto.tink.internal.MutableSerializationRegistry. GLOBAL is the global instance;
 * parseKey is parseKeyWithLegacyFallback with InsecureSecretKeyAccess, as Tink's
 * PrimitiveSet.Builder.addPrimitive calls it. Hands on to it.
 */
public final class KeyParserRegistry {
    public static final KeyParserRegistry GLOBAL = new KeyParserRegistry(MutableSerializationRegistry.globalInstance());

    public final MutableSerializationRegistry registry;

    public KeyParserRegistry(MutableSerializationRegistry registry) {
        this.registry = registry;
    }

    /** registry.parseKeyWithLegacyFallback(serialization, InsecureSecretKeyAccess.get()). */
    public Key parseKey(ProtoKeySerialization serialization) throws GeneralSecurityException {
        return registry.parseKeyWithLegacyFallback(serialization, InsecureSecretKeyAccess.get());
    }
}
