/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.KeyTemplates. Hands on to it.
 */
package y4;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

public final class b_2 {
    private b_2() {
    }

    /** {@code KeyTemplates.get(name)}. */
    public static KeyTemplate a(String name) throws GeneralSecurityException {
        return KeyTemplates.get(name);
    }
}
