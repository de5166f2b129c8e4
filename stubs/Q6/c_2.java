/**
 * Stand-in under the decompiler's name: the custom tabs connection of AppAuth's CustomTabManager
 * (an androidx.browser CustomTabsServiceConnection). Hands on to it (it is one): when the browser's
 * service connects (or disconnects), the real CustomTabsClient (or null) goes into the manager's
 * client reference (seen as r.b_2, the form the decompiled sign-in reads) and the manager's latch
 * is released, as CustomTabManager does.
 *
 * The manager is the decompiled CustomTabManager the files pass in (fields a: WeakReference to the
 * context, b: AtomicReference to the client, c: CountDownLatch), reached by field name because its
 * class is not a library class. The connection needs the application context before the service
 * connects; it is taken from the manager's context here (the files also keep it in field a).
 */
package Q6;

import android.content.ComponentName;
import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class c_2 extends CustomTabsServiceConnection {
    public final Object manager;
    /** The application context. */
    public Context a;

    public c_2(Object manager) {
        this.manager = manager;
        Object contextRef = managerField("a");
        Context context = contextRef instanceof WeakReference ? (Context) ((WeakReference<?>) contextRef).get() : null;
        if (context != null) {
            a = context.getApplicationContext();
            try {
                Method setter = CustomTabsServiceConnection.class.getDeclaredMethod("setApplicationContext", Context.class);
                setter.setAccessible(true);
                setter.invoke(this, a);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("CustomTabsServiceConnection.setApplicationContext", e);
            }
        }
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        net.openid.appauth.internal.Logger.debug("CustomTabsService is connected");
        client.warmup(0);
        setClient(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        net.openid.appauth.internal.Logger.debug("CustomTabsService is disconnected");
        setClient(null);
    }

    @SuppressWarnings("unchecked")
    private void setClient(CustomTabsClient client) {
        ((AtomicReference<Object>) managerField("b")).set(client == null ? null : new r.b_2(client));
        ((CountDownLatch) managerField("c")).countDown();
    }

    private Object managerField(String fieldName) {
        try {
            return manager.getClass().getField(fieldName).get(manager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("custom tab manager field " + fieldName, e);
        }
    }
}
