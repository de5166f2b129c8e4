/**
 * Stand-in under the decompiler's name: androidx.browser.customtabs.CustomTabsClient, as the
 * decompiled sign-in reads it: a is its service (mService), b its component name
 * (mServiceComponentName), both private in the library and read from the real client.
 */
package r;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

import androidx.browser.customtabs.CustomTabsClient;

import java.lang.reflect.Field;

public final class b_2 {
    public final CustomTabsClient client;
    /** {@code mService}. */
    public final b.c_2 a;
    /** {@code mServiceComponentName}. */
    public final ComponentName b;

    public b_2(CustomTabsClient client) {
        this.client = client;
        this.a = new b.a_2((ICustomTabsService) field(client, "mService"));
        this.b = (ComponentName) field(client, "mServiceComponentName");
    }

    private static Object field(CustomTabsClient client, String name) {
        try {
            Field field = CustomTabsClient.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(client);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CustomTabsClient." + name, e);
        }
    }
}
