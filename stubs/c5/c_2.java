/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.integration.android
 * .AndroidKeysetManager.Builder. Hands on to it: the files set the builder's fields directly (f
 * key template, b context, a_3 keyset name, c preference file name, d master key URI), and a()
 * builds the real AndroidKeysetManager from them.
 */
package c5;

import android.content.Context;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class c_2 {
    /** {@code keyTemplate}. */
    public KeyTemplate f;
    /** {@code context}. */
    public Context b;
    /** {@code keysetName}. */
    public String a_3;
    /** {@code prefFileName}. */
    public String c;
    /** {@code masterKeyUri}. */
    public String d;

    /** {@code build()}. */
    public AndroidKeysetManager a() throws GeneralSecurityException, IOException {
        return new AndroidKeysetManager.Builder()
                .withKeyTemplate(f)
                .withSharedPref(b, a_3, c)
                .withMasterKeyUri(d)
                .build();
    }
}
