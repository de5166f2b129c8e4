package ui;

import android.app.Activity;

import layout.HierarchyListener;

/**
 * Stand-in under the decompiler's name: androidx.core.splashscreen.SplashScreen.Impl31 (the
 * activity and the decor view's hierarchy listener). core-splashscreen is not among the build's
 * libraries, so this only holds what MainActivity reads.
 */
public final class SplashController {
    public final Activity activity;
    public final HierarchyListener hierarchyListener;

    public SplashController(Activity activity) {
        this.activity = activity;
        this.hierarchyListener = new HierarchyListener(activity);
    }
}
