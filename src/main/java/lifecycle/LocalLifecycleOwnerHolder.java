package lifecycle;

import R.p_2;
import R.x_2;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.U_2;
import androidx.lifecycle.g0_2;

public abstract class LocalLifecycleOwnerHolder {
    public static final x_2 LocalLifecycleOwner = new x_2(NullLocalLambda.INSTANCE);

    /**
     * Returns the provided owner. When none is provided, it returns the owner found from the
     * current view.
     */
    public static g0_2 currentLifecycleOwner(p_2 $composer) {
        $composer.S(-584162872);
        g0_2 lifecycleOwner = (g0_2) ($composer.k(LocalLifecycleOwner));
        if (lifecycleOwner == null) {
            $composer.S(1382572291);
            View currentView = (View) ($composer.k(AndroidCompositionLocals_androidKt.f));
            lifecycleOwner = U_2.h(currentView);
            // Each S call opens a group that p(false) must close. Keep them paired when changing
            // the branches.
            $composer.p(false);
        }
        $composer.p(false);
        return lifecycleOwner;
    }
}
