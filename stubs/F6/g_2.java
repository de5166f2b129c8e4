/**
 * Stand-in under the decompiler's name: AppAuth's client authentication with a client secret
 * (net.openid.appauth.ClientSecretBasic). Hands on to it: the secret is set in field e after
 * construction, as the files do, and authentication() gives the real ClientSecretBasic.
 *
 * The int is R8's merged-class selector; the files only use 2. It is read as client_secret_basic
 * (AppAuth's authentication for a client with a secret; the other merged candidates, such as
 * ClientSecretPost, cannot be told apart from the call site).
 */
package F6;

import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretBasic;

public final class g_2 {
    public final int variant;
    /** {@code mClientSecret}. */
    public String e;

    public g_2(int variant) {
        if (variant != 2) {
            throw new IllegalArgumentException("client authentication variant " + variant + " is not used by the app");
        }
        this.variant = variant;
    }

    /** {@code new ClientSecretBasic(e)}. */
    public ClientAuthentication authentication() {
        return new ClientSecretBasic(e);
    }
}
