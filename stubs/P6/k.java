/**
 * Stand-in under the decompiler's name: net.openid.appauth.AuthorizationServiceConfiguration.
 * Hands on to it: holds the real configuration (fields a and b are its authorizationEndpoint and
 * tokenEndpoint); a(uri, callback) is fetchFromUrl.
 */
package P6;

import android.net.Uri;

import net.openid.appauth.AuthorizationServiceConfiguration;

public final class k {
    public final AuthorizationServiceConfiguration configuration;
    /** {@code authorizationEndpoint}. */
    public final Uri a;
    /** {@code tokenEndpoint}. */
    public final Uri b;

    /** {@code new AuthorizationServiceConfiguration(authorization, token, registration, endSession)}. */
    public k(Uri authorizationEndpoint, Uri tokenEndpoint, Uri registrationEndpoint, Uri endSessionEndpoint) {
        this(new AuthorizationServiceConfiguration(authorizationEndpoint, tokenEndpoint, registrationEndpoint,
                endSessionEndpoint));
    }

    /** Wraps a configuration the library gives (for example to a fetch callback). */
    public k(AuthorizationServiceConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.authorizationEndpoint;
        this.b = configuration.tokenEndpoint;
    }

    /** {@code AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, callback)}. */
    public static void a(Uri discoveryUri, AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback) {
        AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, callback);
    }
}
