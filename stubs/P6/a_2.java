/**
 * Stand-in under the decompiler's name: net.openid.appauth.AppAuthConfiguration. Hands on to it:
 * holds the real configuration; b is AppAuthConfiguration.DEFAULT, field a its
 * getSkipIssuerHttpsCheck().
 */
package P6;

import net.openid.appauth.AppAuthConfiguration;

public final class a_2 {
    /** {@code AppAuthConfiguration.DEFAULT}. */
    public static final a_2 b = new a_2(AppAuthConfiguration.DEFAULT);

    public final AppAuthConfiguration configuration;
    /** {@code getSkipIssuerHttpsCheck()}. */
    public final Boolean a;

    public a_2(AppAuthConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.getSkipIssuerHttpsCheck();
    }
}
