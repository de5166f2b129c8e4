/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.aead.AesGcmSivParameters.Variant.
 * i, j and k are the real TINK, CRUNCHY and NO_PREFIX (HostnameSyncer.buildKey gives j the output
 * prefix byte 0, CRUNCHY's, and i the byte 1, TINK's).
 */
package z4;

import com.google.crypto.tink.aead.AesGcmSivParameters;

public final class f_2 {
    /** {@code Variant.TINK}. */
    public static final AesGcmSivParameters.Variant i = AesGcmSivParameters.Variant.TINK;
    /** {@code Variant.CRUNCHY}. */
    public static final AesGcmSivParameters.Variant j = AesGcmSivParameters.Variant.CRUNCHY;
    /** {@code Variant.NO_PREFIX}. */
    public static final AesGcmSivParameters.Variant k = AesGcmSivParameters.Variant.NO_PREFIX;

    private f_2() {
    }
}
