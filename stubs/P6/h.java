/**
 * Stand-in under the decompiler's name: net.openid.appauth.AuthorizationResponse. Hands on to it:
 * j0(json) is jsonDeserialize(json), seen through this wrapper (b is the request, e the
 * authorization code); k is the intent extra name EXTRA_RESPONSE.
 */
package P6;

import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;

public final class h {
    /** {@code AuthorizationResponse.EXTRA_RESPONSE}. */
    public static final String k = AuthorizationResponse.EXTRA_RESPONSE;

    public final AuthorizationResponse response;
    /** {@code request}. */
    public final g_2 b;
    /** {@code authorizationCode}. */
    public final String e;

    public h(AuthorizationResponse response) {
        this.response = response;
        this.b = new g_2(response.request);
        this.e = response.authorizationCode;
    }

    /** {@code AuthorizationResponse.jsonDeserialize(json)}. */
    public static h j0(String json) throws JSONException {
        return new h(AuthorizationResponse.jsonDeserialize(json));
    }
}
