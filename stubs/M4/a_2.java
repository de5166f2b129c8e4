/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.util.Bytes. Hands on to it.
 */
package M4;

import com.google.crypto.tink.util.Bytes;

public final class a_2 {
    private a_2() {
    }

    /** {@code Bytes.copyFrom(data)}. */
    public static Bytes a(byte[] data) {
        return Bytes.copyFrom(data);
    }
}
