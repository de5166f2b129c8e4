/**
 * Stand-in under the decompiler's name: net.openid.appauth.CodeVerifierUtil. Hands on to it.
 */
package P6;

import net.openid.appauth.CodeVerifierUtil;

public final class n_2 {
    private n_2() {
    }

    /** {@code CodeVerifierUtil.checkCodeVerifier(codeVerifier)}. */
    public static void a(String codeVerifier) {
        CodeVerifierUtil.checkCodeVerifier(codeVerifier);
    }
}
