/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.aead.AeadConfig. Hands on to it.
 */
package z4;

import com.google.crypto.tink.aead.AeadConfig;

import java.security.GeneralSecurityException;

public final class a_2 {
    private a_2() {
    }

    /** {@code AeadConfig.register()}. */
    public static void a() throws GeneralSecurityException {
        AeadConfig.register();
    }
}
