/**
 * Stand-in under the decompiler's name: net.openid.appauth.TokenRequest. Hands on to it: the
 * constructor builds the real request through TokenRequest.Builder; a is its configuration; i is
 * the class's built-in parameter names.
 */
package P6;

import android.net.Uri;

import net.openid.appauth.TokenRequest;

import java.util.Map;
import java.util.Set;

public final class u_2 {
    /** {@code TokenRequest.BUILT_IN_PARAMS} (private in the library, read from it). */
    public static final Set<String> i = g_2.builtInParams(TokenRequest.class);

    public final TokenRequest request;
    /** {@code configuration}. */
    public final k a;

    public u_2(k configuration, String clientId, String nonce, String grantType, Uri redirectUri,
            String authorizationCode, String codeVerifier, Map<String, String> additionalParameters) {
        this.request = new TokenRequest.Builder(configuration.configuration, clientId)
                .setNonce(nonce)
                .setGrantType(grantType)
                .setRedirectUri(redirectUri)
                .setAuthorizationCode(authorizationCode)
                .setCodeVerifier(codeVerifier)
                .setAdditionalParameters(additionalParameters)
                .build();
        this.a = configuration;
    }
}
