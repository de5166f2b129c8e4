package app.di;

import app.generated.Injectable;
import app.hiltcomponents.HasSelf;
import app.hiltcomponents.ProviderHelper;
import app.inject.Provider;
import app.inject.Providers;

public final class ProviderHolder implements ProviderHelper, HasSelf, Injectable {

    public final ProviderHolder self;
    public final AppComponent component;
    public final Provider helperProvider;

    public ProviderHolder(AppComponent appComponent) {
        // self refers back to this instance, so anything reached through self is this same holder.
        this.self = this;
        this.component = appComponent;
        // Wraps a factory that makes a new DefaultHelper per call.
        this.helperProvider = Providers.of(new DefaultHelperProvider());
    }
}
