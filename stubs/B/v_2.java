/**
 * Stand-in under the decompiler's name: net.openid.appauth.AuthorizationService, as the decompiled
 * sign-in (app.auth3) handles it: the service's state, which the decompiled code sets and reads
 * itself (a mDisposed, b mContext, c mClientConfiguration (a P6.a_2), d mCustomTabManager (an
 * i2.g_2), e mBrowser (a Q6.a_2)). The token request it makes goes through AppAuth's own service
 * (P6.i_2).
 */
package B;

public final class v_2 {
    /** {@code mDisposed}. */
    public boolean a;
    /** {@code mContext}. */
    public Object b;
    /** {@code mClientConfiguration}. */
    public Object c;
    /** {@code mCustomTabManager}. */
    public Object d;
    /** {@code mBrowser}. */
    public Object e;
}
