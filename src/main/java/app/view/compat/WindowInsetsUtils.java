/*
 * getRootWindowInsets wraps the view's root insets in a snapshot that names itself as root and
 * records the root view, or returns null when the view has none. setScrollIndicators forwards to
 * the platform call.
 */
package app.view.compat;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsUtils {
    public static InsetsSnapshot getRootWindowInsets(View view) {
        WindowInsets wi = view.getRootWindowInsets();
        if (wi == null)
            return null;
        InsetsSnapshot insets = InsetsSnapshot.of(null, wi);
        InsetsSnapshotImpl impl = insets.impl;
        impl.setRootInsets(insets);
        impl.setRootView(view.getRootView());
        return insets;
    }

    public static void setScrollIndicators(View view, int i, int i2) {
        view.setScrollIndicators(i, i2);
    }

}
