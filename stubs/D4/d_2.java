/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.daead.DeterministicAeadConfig.
 * Reading a (its AES_SIV_TYPE_URL) initializes the real class, as the files' read does.
 */
package D4;

import com.google.crypto.tink.daead.DeterministicAeadConfig;

public final class d_2 {
    /** {@code DeterministicAeadConfig.AES_SIV_TYPE_URL}. */
    public static final String a = DeterministicAeadConfig.AES_SIV_TYPE_URL;

    private d_2() {
    }
}
