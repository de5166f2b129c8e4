/**
 * Stand-in under the decompiler's name: net.openid.appauth.AuthorizationRequest. Hands on to it:
 * the 18-argument constructor (the order of the real one, which is private) builds the real
 * request through AuthorizationRequest.Builder; the short fields are the real request's fields;
 * e() is toUri(), a() is jsonSerializeString(), s is the class's built-in parameter names.
 */
package P6;

import android.net.Uri;

import net.openid.appauth.AuthorizationRequest;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

public final class g_2 {
    /** {@code AuthorizationRequest.BUILT_IN_PARAMS} (private in the library, read from it). */
    public static final Set<String> s = builtInParams(AuthorizationRequest.class);

    public final AuthorizationRequest request;
    /** {@code configuration}. */
    public final k a_3;
    /** {@code clientId}. */
    public final String b;
    /** {@code redirectUri}. */
    public final Uri h;
    /** {@code nonce}. */
    public final String k_2;
    /** {@code codeVerifier}. */
    public final String l;

    public g_2(k configuration, String clientId, String responseType, Uri redirectUri, String display,
            String loginHint, String prompt, String uiLocales, String scope, String state, String nonce,
            String codeVerifier, String codeVerifierChallenge, String codeVerifierChallengeMethod,
            String responseMode, JSONObject claims, String claimsLocales, Map<String, String> additionalParameters) {
        this(new AuthorizationRequest.Builder(configuration.configuration, clientId, responseType, redirectUri)
                .setDisplay(display)
                .setLoginHint(loginHint)
                .setPrompt(prompt)
                .setUiLocales(uiLocales)
                .setScope(scope)
                .setState(state)
                .setNonce(nonce)
                .setCodeVerifier(codeVerifier, codeVerifierChallenge, codeVerifierChallengeMethod)
                .setResponseMode(responseMode)
                .setClaims(claims)
                .setClaimsLocales(claimsLocales)
                .setAdditionalParameters(additionalParameters)
                .build());
    }

    /** Wraps a request the library gives. */
    public g_2(AuthorizationRequest request) {
        this.request = request;
        this.a_3 = new k(request.configuration);
        this.b = request.clientId;
        this.h = request.redirectUri;
        this.k_2 = request.nonce;
        this.l = request.codeVerifier;
    }

    /** {@code toUri()}. */
    public Uri e() {
        return request.toUri();
    }

    /** {@code jsonSerializeString()}. */
    public String a() {
        return request.jsonSerializeString();
    }

    @SuppressWarnings("unchecked")
    static Set<String> builtInParams(Class<?> owner) {
        try {
            Field field = owner.getDeclaredField("BUILT_IN_PARAMS");
            field.setAccessible(true);
            return (Set<String>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppAuth's " + owner.getSimpleName() + ".BUILT_IN_PARAMS", e);
        }
    }
}
