/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.aead.AesGcmSivParameters.Variant.
 * i, j and k are the real CRUNCHY, TINK and NO_PREFIX.
 */
package z4;

import com.google.crypto.tink.aead.AesGcmSivParameters;

public final class f_2 {
    /** {@code Variant.CRUNCHY}. */
    public static final AesGcmSivParameters.Variant i = AesGcmSivParameters.Variant.CRUNCHY;
    /** {@code Variant.TINK}. */
    public static final AesGcmSivParameters.Variant j = AesGcmSivParameters.Variant.TINK;
    /** {@code Variant.NO_PREFIX}. */
    public static final AesGcmSivParameters.Variant k = AesGcmSivParameters.Variant.NO_PREFIX;

    private f_2() {
    }
}
