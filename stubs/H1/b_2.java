package H1;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/**
 * Stand-in under the decompiler's name: androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.
 * Hands on to it: {@code a} is the object itself (its {@code provides}), {@code a(composer)} its
 * {@code current} getter.
 */
public final class b_2 {
    public static final LocalViewModelStoreOwner a = LocalViewModelStoreOwner.INSTANCE;

    private b_2() {
    }

    /** {@code LocalViewModelStoreOwner.current}. */
    public static ViewModelStoreOwner a(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
    }
}
