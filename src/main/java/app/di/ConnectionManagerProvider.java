/*
 * Builds the AuthCoordinator that MainActivity receives. get() gathers nine dependencies from the
 * application component and the activity's ServiceRegistry, then constructs a new coordinator on
 * every call. ServiceRegistry wraps this provider in DoubleCheck, so each activity component keeps
 * one coordinator.
 */
package app.di;

import android.content.Context;

import app.auth2.SaveAuthDataUseCase;
import app.auth2.SessionRunner;
import repository.AppContextHolder;
import app.coroutines.DiagnosticsProvider;
import app.dispatch.IoDispatcher;
import dagger.internal.Provider;
import app.activation2.ConfigProvider;
import app.auth3.UserInfoLoader;
import app.auth3.AuthCoordinator;
import app.settings.SettingsRepository;
import app.store.DataStore;
import app.util.LifecycleHelper;

public final class ConnectionManagerProvider implements Provider {
    public final AppComponent component;
    public final ServiceRegistry registry;

    public ConnectionManagerProvider(AppComponent appComponent, ServiceRegistry serviceRegistry) {
        this.component = appComponent;
        this.registry = serviceRegistry;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.component;
        DataStore dataStore = appComponent.settings();
        ConfigProvider configProvider = appComponent.configProvider();
        SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
        // registry.component is the same AppComponent that ServiceRegistry passes in as
        // this.component, so context and context2 below read the same holder.
        Context context = this.registry.component.contextHolder.context;
        LifecycleHelper.requireNonNull(context);
        AppContextHolder appContextHolder = new AppContextHolder(context, 5);
        UserInfoLoader connectionStore = new UserInfoLoader();

        // binding47 and binding48 are cast to the exact use-case types the coordinator's
        // constructor takes. A binding of any other type fails here with ClassCastException.
        SaveAuthDataUseCase sessionRunner = (SaveAuthDataUseCase) appComponent.binding47.get();
        SessionRunner sessionConfig = (SessionRunner) appComponent.binding48.get();
        Context context2 = appComponent.contextHolder.context;
        LifecycleHelper.requireNonNull(context2);
        IoDispatcher ioDispatcher = DiagnosticsProvider.io;
        LifecycleHelper.requireNonNull(ioDispatcher);
        return new AuthCoordinator(dataStore, configProvider, settingsRepository, appContextHolder, connectionStore, sessionRunner, sessionConfig, context2, ioDispatcher);
    }
}
