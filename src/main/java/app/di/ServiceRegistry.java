/*
 * Acts as MainActivity's activity component. It holds the application component and the retained
 * ProviderHolder, and keeps one AuthCoordinator through a DoubleCheck-wrapped
 * ConnectionManagerProvider. It injects MainActivity's fields and supplies Hilt's view-model
 * factory, whose key set lists the same six class names as DataModule's view-model map. The nested
 * Builder makes a new registry on each build() from the two components it was given.
 */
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
    /** The names MainActivity reads the two components by (the same objects as component and featureFlagsComponent). */
    public final AppComponent singletonComponent;
    public final ProviderHolder retainedComponent;

    public ServiceRegistry(AppComponent appComponent, ProviderHolder featureFlagsComponent) {
        this.component = appComponent;
        this.featureFlagsComponent = featureFlagsComponent;
        this.singletonComponent = appComponent;
        this.retainedComponent = featureFlagsComponent;
        // Passing this lets the provider read the registry's component. DoubleCheck returns the
        // first coordinator it builds on every later get(), so repeated injections through this
        // registry share it.
        this.flagsProvider = DoubleCheck.provider(new ConnectionManagerProvider(appComponent, this));
    }

    public final MapHolder buildDefaultFlags() {
        MapBuilder builder = new MapBuilder(6);
        Boolean val = Boolean.TRUE;
        builder.map.put("viewmodel.ItemSource", val);
        builder.map.put("app.alerts.AlertsViewModel", val);
        builder.map.put("app.deviceinfo.DeviceInfoViewModel", val);
        builder.map.put("feature.login.LoginViewModel", val);
        builder.map.put("app.di.VpnViewModel", val);
        builder.map.put("app.sync.SyncViewModel", val);
        // An empty builder map becomes Collections.EMPTY_MAP. Otherwise the entries are wrapped
        // read-only, so callers of viewModelKeys cannot change the key set that the view-model
        // factory checks.
        Map map = builder.map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(builder.map);
        return new MapHolder(map);
    }

    /** ActivityComponentBuilder of the retained component (the activity itself is not kept). */
    public static final class Builder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private final AppComponent singletonComponent;
        private final ProviderHolder retainedComponent;

        public Builder(AppComponent singletonComponent, ProviderHolder retainedComponent) {
            this.singletonComponent = singletonComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            return new ServiceRegistry(singletonComponent, retainedComponent);
        }
    }

    /** The view-model keys (MainActivity's view-model factory): buildDefaultFlags. */
    public final java.util.Map viewModelKeys() {
        return buildDefaultFlags();
    }

    /** ActivityEntryPoint (HasComponent): the factory of the Hilt view models, over the view-model component (DataModule). */
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelKeys(), new builders.ViewModelComponentBuilder(component, featureFlagsComponent));
    }

    /**
     * MainActivity's injected fields (HasServices): the browser sign-in that flagsProvider keeps
     * for this activity, the IdP session store and the policy settings.
     */
    @Override
    public final void injectMembers(com.akamai.android.calviren.MainActivity instance) {
        // flagsProvider is shared, so every injection through one registry gets the same
        // coordinator. The SessionManager, by contrast, is created anew on each call over the
        // component's binding6 DataStore.
        instance.authService = (app.auth3.AuthCoordinator) flagsProvider.get();
        instance.networkMonitor = component.settings();
        instance.wifiStateStore = new app.hostnames.SessionManager((androidx.datastore.core.DataStore) component.binding6.get());
    }
}
