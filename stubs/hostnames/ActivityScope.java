package hostnames;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Stand-in under the decompiler's name: Hilt's DefaultViewModelFactories.ActivityEntryPoint (the
 * activity component's entry point to the view-model keys). It is that interface.
 */
public interface ActivityScope extends DefaultViewModelFactories.ActivityEntryPoint {
}
