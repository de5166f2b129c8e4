/*
 * A composition local for a ViewModelStoreOwner whose default is null. Its composable lookup falls
 * back to the owner found from the current Android view when no owner was provided.
 */
package lifecycle;

import R.p_2;
import androidx.compose.runtime.ProvidableCompositionLocal;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.U_2;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LocalLifecycleOwnerHolder {
    public static final ProvidableCompositionLocal LocalLifecycleOwner = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), NullLocalLambda.INSTANCE);

    public static ViewModelStoreOwner currentLifecycleOwner(p_2 $composer) {
        // Each S call on a path here is matched by a p(false) call on the same path.
        $composer.S(-584162872);
        ViewModelStoreOwner lifecycleOwner = (ViewModelStoreOwner) ($composer.k(LocalLifecycleOwner));
        if (lifecycleOwner == null) {
            $composer.S(1382572291);
            // The view is queried only when no owner was provided.
            View currentView = (View) ($composer.k(AndroidCompositionLocals_androidKt.getLocalView()));
            lifecycleOwner = U_2.h(currentView);
            $composer.p(false);
        }
        $composer.p(false);
        return lifecycleOwner;
    }
}
