package layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in under the decompiler's name: the decor-view OnHierarchyChangeListener of
 * androidx.core.splashscreen.SplashScreen.Impl31. When the platform's splash-screen view is added
 * to the decor view it stops listening, as that listener does. core-splashscreen is not among the
 * build's libraries.
 */
public final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final Activity activity;

    public HierarchyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (android.os.Build.VERSION.SDK_INT >= 31 && child instanceof android.window.SplashScreenView) {
            ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(null);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
