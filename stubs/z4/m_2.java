/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.aead.AesGcmSivParameters. Hands on
 * to it: holds the real parameters; b and c are its key size in bytes and its variant.
 */
package z4;

import com.google.crypto.tink.aead.AesGcmSivParameters;

public final class m_2 {
    public final AesGcmSivParameters parameters;
    /** {@code getKeySizeBytes()}. */
    public final int b;
    /** {@code getVariant()}. */
    public final AesGcmSivParameters.Variant c;

    public m_2(AesGcmSivParameters parameters) {
        this.parameters = parameters;
        this.b = parameters.getKeySizeBytes();
        this.c = parameters.getVariant();
    }
}
