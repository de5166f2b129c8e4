package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Returns a new RetainedLifecycleImpl (the activity-retained lifecycle) on every call. Nothing is cached here.
 */
public final class DefaultHelperProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
