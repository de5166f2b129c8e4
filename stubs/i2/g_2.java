/**
 * Stand-in under the decompiler's name: net.openid.appauth.browser.CustomTabManager, as the
 * decompiled sign-in (app.auth3) handles it: its state, set and read by the decompiled code and by
 * the connection (Q6.c_2, which puts the browser's client into b and releases c): a mContextRef,
 * b mClient (an r.b_2 once connected), c mClientLatch (one count), d mConnection.
 */
package i2;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class g_2 {
    /** {@code mContextRef}. */
    public final WeakReference<Context> a;
    /** {@code mClient}. */
    public final AtomicReference<Object> b = new AtomicReference<>();
    /** {@code mClientLatch}. */
    public final CountDownLatch c = new CountDownLatch(1);
    /** {@code mConnection}. */
    public Q6.c_2 d;

    /** {@code new CustomTabManager(context)}. */
    public g_2(Context context) {
        this.a = new WeakReference<>(context);
    }
}
