/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.aead.AesGcmSivKey. Hands on to it:
 * the real constructor is private, so the key is built through AesGcmSivKey.builder() from the
 * parameters, key bytes and id requirement the files' builder holds.
 */
package z4;

import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class l_2 {
    public final AesGcmSivKey key;

    public l_2(m_2 parameters, SecretBytes keyBytes, Integer idRequirement) throws GeneralSecurityException {
        this.key = AesGcmSivKey.builder()
                .setParameters(parameters.parameters)
                .setKeyBytes(keyBytes)
                .setIdRequirement(idRequirement)
                .build();
    }
}
