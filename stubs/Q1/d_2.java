package Q1;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Stand-in under the decompiler's name: androidx.savedstate.SavedStateRegistry.SavedStateProvider,
 * whose saveState R8 renamed to a. It is the real interface: saveState hands on to a.
 */
public interface d_2 extends SavedStateRegistry.SavedStateProvider {
    Bundle a();

    @Override
    default Bundle saveState() {
        return a();
    }
}
