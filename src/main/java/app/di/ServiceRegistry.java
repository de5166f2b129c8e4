package app.di;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.internal.GeneratedComponent;
import app.hilt.HasComponent;
import app.hilt.HasServices;
import app.inject.MapBuilder;
import app.inject.MapHolder;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ServiceRegistry implements ProfileListMessage, HasComponent, HasServices, GeneratedComponent {
    public final AppComponent component;
    public final ProviderHolder featureFlagsComponent;
    public final Provider flagsProvider;

    public ServiceRegistry(AppComponent appComponent, ProviderHolder featureFlagsComponent) {
        this.component = appComponent;
        this.featureFlagsComponent = featureFlagsComponent;
        // The factory receives this registry so it can reach the context through the registry's
        // component.
        this.flagsProvider = DoubleCheck.provider(new ConnectionManagerProvider(appComponent, this));
    }

    /**
     * Every key maps to TRUE. The keys are used exactly as written.
     */
    public final MapHolder buildDefaultFlags() {
        MapBuilder builder = new MapBuilder(6);
        Boolean val = Boolean.TRUE;
        builder.map.put("L3.h", val);
        builder.map.put("O3.z", val);
        builder.map.put("R3.w", val);
        builder.map.put("T3.f", val);
        builder.map.put("m2.G", val);
        builder.map.put("U3.A", val);
        // An empty builder yields the shared empty map. Otherwise callers get a read-only view
        // that still reflects later puts on builder.map.
        Map map = builder.map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(builder.map);
        return new MapHolder(map);
    }
}
