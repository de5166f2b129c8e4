/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.Registry. Hands on to it: g is
 * registerPrimitiveWrapper, e is registerKeyManager (of the key manager D4.c_2 stands for).
 */
package y4;

import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.Registry;

import java.security.GeneralSecurityException;

public final class n_2 {
    private n_2() {
    }

    /** {@code Registry.registerPrimitiveWrapper(wrapper)}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void g(PrimitiveWrapper wrapper) throws GeneralSecurityException {
        Registry.registerPrimitiveWrapper(wrapper);
    }

    /** {@code Registry.registerKeyManager(manager, newKeyAllowed)}. */
    public static void e(D4.c_2 manager, boolean newKeyAllowed) throws GeneralSecurityException {
        manager.register(newKeyAllowed);
    }
}
