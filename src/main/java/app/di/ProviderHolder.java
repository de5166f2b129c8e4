package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.hiltcomponents.HasSelf;
import app.hiltcomponents.ProviderHelper;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ProviderHolder implements ProviderHelper, HasSelf, GeneratedComponent {

    public final ProviderHolder self;
    public final AppComponent component;
    public final Provider helperProvider;

    public ProviderHolder(AppComponent appComponent) {
        // self refers back to this instance, so anything reached through self is this same holder.
        this.self = this;
        this.component = appComponent;
        // Wraps the factory of the retained lifecycle, so the holder keeps one.
        this.helperProvider = DoubleCheck.provider(new DefaultHelperProvider());
    }

    /** ActivityComponentBuilderEntryPoint: the builder of this activity's component (ServiceRegistry). */
    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ServiceRegistry.Builder(component, self);
    }

    /** ActivityRetainedLifecycleEntryPoint: the retained lifecycle that helperProvider keeps. */
    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) helperProvider.get();
    }
}
