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
}
