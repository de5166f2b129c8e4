/**
 * Stand-in under the decompiler's name: net.openid.appauth.browser.BrowserSelector. a is its
 * BROWSER_INTENT (package-private in AppAuth, read from the library).
 */
package Q6;

import android.content.Intent;

import net.openid.appauth.browser.BrowserSelector;

import java.lang.reflect.Field;

public final class b_2 {
    /** {@code BrowserSelector.BROWSER_INTENT}. */
    public static final Intent a = browserIntent();

    private b_2() {
    }

    private static Intent browserIntent() {
        try {
            Field field = BrowserSelector.class.getDeclaredField("BROWSER_INTENT");
            field.setAccessible(true);
            return (Intent) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppAuth's BrowserSelector.BROWSER_INTENT", e);
        }
    }
}
