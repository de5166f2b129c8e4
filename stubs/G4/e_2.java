/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.mac.AesCmacParameters. Hands on to
 * it: the real constructor is private, so the files' (keySize, tagSize, variant) go through
 * AesCmacParameters.builder(), which checks them as the library does.
 */
package G4;

import com.google.crypto.tink.mac.AesCmacParameters;

import java.security.GeneralSecurityException;

public final class e_2 {
    public final AesCmacParameters parameters;

    public e_2(int keySizeBytes, int tagSizeBytes, AesCmacParameters.Variant variant) throws GeneralSecurityException {
        this.parameters = AesCmacParameters.builder()
                .setKeySizeBytes(keySizeBytes)
                .setTagSizeBytes(tagSizeBytes)
                .setVariant(variant)
                .build();
    }
}
