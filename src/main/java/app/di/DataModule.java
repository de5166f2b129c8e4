/*
 * Acts as the view-model component. It owns six ServiceSwitchProviders with ids 0 to 5, each
 * building one view model, and it maps every view-model class to its provider for Hilt's factory.
 * ServiceSwitchProvider calls newConfigProvider, newDatabaseDao and newServiceConnector to
 * assemble dependencies of the VPN and sync view models from the application component. Each of
 * those calls constructs new objects, and nothing is cached here.
 */
package app.di;

import android.content.Context;

import app.bridge.ServiceConnector;
import repository.AppContextHolder;
import app.coroutines.DiagnosticsProvider;
import app.activation2.DeviceActivator;
import app.dispatch.IoDispatcher;
import dagger.hilt.internal.GeneratedComponent;
import app.hilt.ComponentHolder;
import kotlin.jvm.internal.Intrinsics;
import app.activation2.ConfigProvider;
import app.activation2.DatabaseDao;
import app.settings.SettingsRepository;
import app.util.LifecycleHelper;

public final class DataModule implements ComponentHolder, GeneratedComponent {
    public final AppComponent component;
    public final ServiceSwitchProvider messageBusProvider;
    public final ServiceSwitchProvider authCheckProvider;
    public final ServiceSwitchProvider deviceStatusSignalProvider;
    public final ServiceSwitchProvider policyRepositoryProvider;
    public final ServiceSwitchProvider vpnViewModelProvider;
    public final ServiceSwitchProvider sessionCleanupProvider;

    /**
     * providerHolder is not stored. Each id given below must match a case in
     * ServiceSwitchProvider.get, or that provider's first get() throws AssertionError.
     */
    public DataModule(AppComponent appComponent, ProviderHolder providerHolder) {
        this.component = appComponent;
        this.messageBusProvider = new ServiceSwitchProvider(appComponent, this, 0);
        this.authCheckProvider = new ServiceSwitchProvider(appComponent, this, 1);
        this.deviceStatusSignalProvider = new ServiceSwitchProvider(appComponent, this, 2);
        this.policyRepositoryProvider = new ServiceSwitchProvider(appComponent, this, 3);
        this.vpnViewModelProvider = new ServiceSwitchProvider(appComponent, this, 4);
        this.sessionCleanupProvider = new ServiceSwitchProvider(appComponent, this, 5);
    }

    /**
     * ViewModelFactoriesEntryPoint (ComponentHolder): the view models that this component makes,
     * each by the provider of its id (the keys ServiceRegistry names, in the same order).
     */
    @Override
    public final java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // LinkedHashMap keeps insertion order, so the keys iterate in provider-id order 0 to 5. A
        // capacity of 8 with the default 0.75 load factor gives a threshold of 6, so the six
        // entries fit without a resize.
        java.util.LinkedHashMap map = new java.util.LinkedHashMap(8);
        map.put(viewmodel.ItemSource.class, messageBusProvider);
        map.put(app.alerts.AlertsViewModel.class, authCheckProvider);
        map.put(app.deviceinfo.DeviceInfoViewModel.class, deviceStatusSignalProvider);
        map.put(feature.login.LoginViewModel.class, policyRepositoryProvider);
        map.put(VpnViewModel.class, vpnViewModelProvider);
        map.put(app.sync.SyncViewModel.class, sessionCleanupProvider);
        return map;
    }

    /** No view model of this component is assisted. */
    @Override
    public final java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }

    /**
     * Builds a new ConfigProvider on each call and fills its fields after construction: settings
     * into settingsRepository, the device activator into source, the app context holder into
     * provider, the Context into environment and the IO dispatcher into dependency. Two calls in
     * one view-model build therefore never share an instance.
     */
    public static ConfigProvider newConfigProvider(DataModule dataModule) {
        AppComponent appComponent = dataModule.component;
        SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
        DeviceActivator deviceActivator = appComponent.deviceActivator();
        AppContextHolder appContext = appComponent.appContextHolder();
        Context context = appComponent.contextHolder.context;

        LifecycleHelper.requireNonNull(context);
        IoDispatcher ioDispatcher = DiagnosticsProvider.io;
        LifecycleHelper.requireNonNull(ioDispatcher);
        // checkNotNullParameter throws NullPointerException naming the settings, context or
        // dispatcher if one is null. This happens before any field of the new object is set.
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        ConfigProvider configProvider = new ConfigProvider(0);
        configProvider.settingsRepository = settingsRepository;
        configProvider.source = deviceActivator;
        configProvider.provider = appContext;
        configProvider.environment = context;
        configProvider.dependency = ioDispatcher;
        return configProvider;
    }

    /**
     * Follows the same pattern as newConfigProvider but without the device activator. The
     * settings, context holder, context and IO dispatcher are assigned to a new DatabaseDao field
     * by field.
     */
    public static DatabaseDao newDatabaseDao(DataModule dataModule) {
        AppComponent appComponent = dataModule.component;

        SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
        AppContextHolder appContext = appComponent.appContextHolder();
        Context context = appComponent.contextHolder.context;

        LifecycleHelper.requireNonNull(context);
        IoDispatcher ioDispatcher = DiagnosticsProvider.io;
        LifecycleHelper.requireNonNull(ioDispatcher);
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        DatabaseDao databaseDao2 = new DatabaseDao();

        databaseDao2.settingsRepository = settingsRepository;
        databaseDao2.contextHolder = appContext;
        databaseDao2.context = context;
        databaseDao2.ioDispatcher = ioDispatcher;
        return databaseDao2;
    }

    /**
     * Unlike the two static helpers, this is an instance method. It returns a new ServiceConnector
     * over the singleton's settings repository and the IO dispatcher, which the VPN branch pairs
     * with the policy config in a DatabaseRepository.
     */
    public final ServiceConnector newServiceConnector() {
        AppComponent appComponent = this.component;
        // Join: the first commit's parts (AppConfig, the status DeviceInfoProvider, the status
        // WorkScheduler, a SessionConfig, a DeviceActivator over a DeviceRepository) exist nowhere
        // in the build and nothing reads a connector's parts; it holds the settings and io.
        SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
        IoDispatcher ioDispatcher = DiagnosticsProvider.io;
        LifecycleHelper.requireNonNull(ioDispatcher);
        return new ServiceConnector(settingsRepository, ioDispatcher);
    }
}
