package splash;

import android.app.Activity;

import ui.SplashController;

/**
 * Stand-in under the decompiler's name: androidx.core.splashscreen.SplashScreen (made for an
 * activity; controller is its impl). core-splashscreen is not among the build's libraries, so this
 * only holds what MainActivity reads; MainActivity itself applies the post-splash theme and the
 * hierarchy listener, as SplashScreen.install() does.
 */
public final class ActivityHelper {
    public final SplashController controller;

    public ActivityHelper(Activity activity) {
        this.controller = new SplashController(activity);
    }
}
