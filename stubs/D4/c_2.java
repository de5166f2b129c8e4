/**
 * Stand-in under the decompiler's name: a Tink key type manager
 * (com.google.crypto.tink.internal.KeyTypeManager), R8-merged with an int selector. The files
 * build only variant 0, com.google.crypto.tink.daead.AesSivKeyManager; y4.n_2.e registers it
 * through the library's own AesSivKeyManager.register.
 */
package D4;

import com.google.crypto.tink.daead.AesSivKeyManager;

import java.security.GeneralSecurityException;

public final class c_2 {
    public final Class<?> keyClass;
    public final a_2[] factories;
    public final int variant;

    public c_2(Class<?> keyClass, a_2[] factories, int variant) {
        if (variant != 0) {
            throw new IllegalArgumentException("key manager variant " + variant + " is not used by the app");
        }
        this.keyClass = keyClass;
        this.factories = factories;
        this.variant = variant;
    }

    /** {@code Registry.registerKeyManager(new AesSivKeyManager(), newKeyAllowed)}. */
    public void register(boolean newKeyAllowed) throws GeneralSecurityException {
        AesSivKeyManager.register(newKeyAllowed);
    }
}
