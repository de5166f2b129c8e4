/*
 * Builds one view model per get(), chosen by the id fixed at construction. The ids map as follows:
 * 0 the ItemSource, 1 AlertsViewModel, 2 DeviceInfoViewModel, 3 the login view model through
 * LoginViewModels, 4 VpnViewModel and 5 SyncViewModel, in the order DataModule registers them.
 * Each branch takes singletons and provider outputs from the application component and builds its
 * helpers fresh, several through DataModule's helpers, so separate get() calls never share those
 * helpers. An id outside 0 to 5 throws AssertionError.
 */
package app.di;

import android.content.Context;
import android.os.Build;

import app.alerts.AlertsViewModel;
import app.sync.SyncViewModel;
import app.auth2.SettingsCollector;
import app.auth2.SyncPolicyDocument;
import app.auth2.DpsEndpointUseCase;
import app.auth2.SessionConfig;
import app.sync.SessionStatusStore;
import app.vpn.VpnServiceRepository;
import app.bridge.ServiceConnector;
import Z1.w_2;
import app.version.VersionSupport;
import app.auth2.SessionCleanupUseCase;
import app.client.ClientConfig;
import app.sync.SyncService;
import app.context.AppContextHolder;
import app.coroutines.DiagnosticsProvider;
import app.hostnames.VpnStatusChecker;
import app.activation2.DeviceActivator;
import app.activation2.SyncMarkerStore;
import androidx.work.impl.model.WorkSpec;
import app.activation2.DatabaseHolder;
import app.resources.ResourcesProvider;
import app.dispatch.DefaultDispatcher;
import app.dispatch.IoDispatcher;
import app.time.DateTimeProvider;
import kotlinx.datetime.TimeZone;
import dagger.internal.Provider;
import app.inventory.InventoryRepository;
import app.jvm.Class_ref;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.ItemSource;
import notifications.Notifier;
import app.etp.PolicyRepository;
import app.deviceinfo.DeviceInfoViewModel;
import app.ref.LazyRef;
import app.repository.ActivityRepository;
import app.activation2.ConfigProvider;
import app.activation2.DatabaseDao;
import app.activation2.DatabaseRepository;
import app.activation2.VpnMonitor;
import app.activation2.WorkScheduler;
import app.settings.SettingsRepository;
import app.platform.SettingsDataSource;
import app.state.DataStore;
import app.store.AppSettingsStore;
import app.util.LifecycleHelper;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Data;
import androidx.work.WorkRequest;

import com.akamai.android.calviren.core.network.retrofit.IdpRepository;
import com.akamai.android.calviren.core.sync.workers.LogsCleanUpWorker;
import com.akamai.android.calviren.core.sync.workers.SendDevicePostureSignalWorker;
import com.akamai.android.calviren.core.sync.workers.SendUcsInventoryWorker;

import java.util.concurrent.TimeUnit;

public final class ServiceSwitchProvider implements Provider {
    public final AppComponent component;
    public final DataModule module;
    public final int id;

    /**
     * The id is not validated here. A bad id only fails when get() is first called.
     */
    public ServiceSwitchProvider(AppComponent appComponent, DataModule dataModule, int i) {
        this.component = appComponent;
        this.module = dataModule;
        this.id = i;
    }

    // The id selects which view model this provider builds.
    @Override
    public final Object get() {
        // The nested ifs exclude the ids in order 0 to 5. The code after each closing brace is the
        // branch for the id that the matching test just excluded, so id 5's code sits innermost
        // and id 0's code comes last.
        DataModule dataModule = module;
        AppComponent appComponent = component;
        int i = id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // Reached only when the id is below 0 or above 5. The
                                // AssertionError carries the offending id.
                                throw new AssertionError(i);
                            }

                            // Id 5 builds SyncViewModel from thirteen positional arguments,
                            // several of which are assembled here rather than read from the
                            // component.
                            DateTimeProvider deviceStatusProvider = (DateTimeProvider) appComponent.dateTimeProvider.get();
                            // isOnline() is called on the network monitor while building, and its
                            // result, not the monitor itself, goes into the session status store.
                            SessionStatusStore dataStore = new SessionStatusStore(appComponent.appModule.a, ((netstate.NetworkStateMonitor) appComponent.clockSource.get()).isOnline(), appComponent.settings());
                            // The dns SettingsRepository combines the shared settings with the
                            // store's getSessionStatus(), so the store has to be built first.
                            app.dns.SettingsRepository settingsRepository = new app.dns.SettingsRepository((SettingsRepository) appComponent.settingsRepositoryProvider.get(), dataStore.getSessionStatus());
                            SessionCleanupUseCase sessionStore = (SessionCleanupUseCase) appComponent.binding61.get();
                            // dataModule.component is the same AppComponent as appComponent,
                            // because DataModule passes one component to itself and to every
                            // provider it creates.
                            AppContextHolder appContext = AppComponent.newAppContextHolder(dataModule.component);
                            SyncService lazyRef2 = new SyncService(appContext.context);
                            SettingsCollector settingsCollector = AppComponent.settingsCollector(appComponent);
                            ConfigProvider configProvider = DataModule.newConfigProvider(dataModule);
                            AppComponent appComponent2 = dataModule.component;
                            SettingsRepository settingsRepository2 = (SettingsRepository) appComponent2.settingsRepositoryProvider.get();
                            IoDispatcher ioDispatcher = DiagnosticsProvider.io;
                            // The IO dispatcher is read once here and reused for the marker store,
                            // the client config and configProvider2.
                            LifecycleHelper.requireNonNull(ioDispatcher);
                            SyncMarkerStore taskRepository = new SyncMarkerStore(appComponent2.buildNetworkStatusRepository(), ioDispatcher);
                            DatabaseDao databaseDao = DataModule.newDatabaseDao(dataModule);
                            IdpRepository networkService = (IdpRepository) appComponent.apiServiceProvider.get();
                            LifecycleHelper.requireNonNull(ioDispatcher);
                            // userRepository is a DpsEndpointUseCase over a ClientConfig and the
                            // shared settings. The ClientConfig wraps the API service provider's
                            // output and the IO dispatcher.
                            ClientConfig remoteDataSource = new ClientConfig(networkService, ioDispatcher);
                            SettingsRepository settingsRepository3 = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
                            DpsEndpointUseCase userRepository = new DpsEndpointUseCase(remoteDataSource, settingsRepository3);
                            SettingsRepository settingsRepository4 = (SettingsRepository) appComponent2.settingsRepositoryProvider.get();
                            SyncPolicyDocument syncPolicyDocument = (SyncPolicyDocument) appComponent2.syncPolicyDocumentProvider.get();
                            SettingsCollector settingsCollector2 = AppComponent.settingsCollector(appComponent2);
                            // These parameter checks throw NullPointerException with the value's
                            // name before any field of configProvider2 is written.
                            Intrinsics.checkNotNullParameter(settingsRepository4, "settingsRepository");
                            Intrinsics.checkNotNullParameter(syncPolicyDocument, "syncPolicyDocument");
                            Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
                            // configProvider2 is filled differently from configProvider. Its
                            // source is the policy document sync, its provider a settings
                            // collector, and the dispatcher goes into environment instead of
                            // dependency.
                            ConfigProvider configProvider2 = new ConfigProvider(0);
                            configProvider2.settingsRepository = settingsRepository4;
                            configProvider2.source = syncPolicyDocument;
                            configProvider2.provider = settingsCollector2;
                            configProvider2.environment = ioDispatcher;
                            // The system default zone is resolved once, when the view model is
                            // built.
                            TimeZone clientConfig = TimeZone.Companion.currentSystemDefault();
                            // This view model gets the default dispatcher, whereas the alerts,
                            // device-info and VPN branches pass the IO dispatcher.
                            DefaultDispatcher defaultDispatcher = DiagnosticsProvider.defaultDispatcher;
                            LifecycleHelper.requireNonNull(defaultDispatcher);
                            return new SyncViewModel(deviceStatusProvider, dataStore, settingsRepository, sessionStore, lazyRef2, settingsCollector, configProvider, databaseDao, taskRepository, userRepository, configProvider2, clientConfig, defaultDispatcher);
                        }

                        // Id 4 builds VpnViewModel from sixteen positional arguments, collected
                        // below in constructor order, with the session DataStore first.
                        DataStore dataStore = appComponent.sessionDataStore();
                        AppComponent appComponent2 = dataModule.component;
                        ConfigProvider configProvider = appComponent2.policyConfigProvider();
                        SettingsRepository settingsRepository = (SettingsRepository) appComponent2.settingsRepositoryProvider.get();
                        DataStore dataStore2 = appComponent2.vpnDataStore();
                        Context context = appComponent2.contextHolder.context;
                        LifecycleHelper.requireNonNull(context);
                        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
                        // The InventoryRepository is filled field by field. VpnViewModel casts its
                        // dataStore and configProvider and combines their flows, so both fields
                        // must be set before the view model is constructed.
                        InventoryRepository inventoryRepository = new InventoryRepository(0);
                        inventoryRepository.configProvider = configProvider;
                        inventoryRepository.settingsRepository = settingsRepository;
                        inventoryRepository.dataStore = dataStore2;
                        SettingsRepository settingsRepository2 = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
                        AppComponent appComponent3 = dataModule.component;
                        Context context2 = appComponent3.contextHolder.context;
                        LifecycleHelper.requireNonNull(context2);
                        TimeUnit unit = TimeUnit.MINUTES;
                        TimeUnit unit1 = TimeUnit.SECONDS;
                        // Inventory upload is a periodic request for SendUcsInventoryWorker every
                        // 30 minutes, built through w_2. The WorkScheduler below receives that
                        // request together with the name SendUcsInventoryWorker.
                        w_2 inventoryBuilder = new w_2(SendUcsInventoryWorker.class, 30L, unit);
                        Data inventoryData = LifecycleHelper.workerData(Class_ref.of(SendUcsInventoryWorker.class));
                        ((WorkSpec) inventoryBuilder.b).input = inventoryData;
                        inventoryBuilder.l();
                        PeriodicWorkRequest inventoryRequest = inventoryBuilder.b();
                        WorkScheduler inventoryScheduler = new WorkScheduler("SendUcsInventoryWorker", inventoryRequest, context2);
                        Context context3 = appComponent3.contextHolder.context;
                        LifecycleHelper.requireNonNull(context3);
                        TimeUnit unit2 = TimeUnit.DAYS;
                        // Log clean-up repeats every three days with the same input pattern.
                        // Unlike the inventory builder, l() is not called on this one.
                        w_2 cleanupBuilder = new w_2(LogsCleanUpWorker.class, 3L, unit2);
                        Data cleanupData = LifecycleHelper.workerData(Class_ref.of(LogsCleanUpWorker.class));
                        ((WorkSpec) cleanupBuilder.b).input = cleanupData;
                        PeriodicWorkRequest cleanupRequest = cleanupBuilder.b();
                        WorkScheduler logsCleanupScheduler = new WorkScheduler("LogsCleanUpWorker", cleanupRequest, context3);
                        // AppSettingsStore groups the two schedulers built here. VpnMonitor groups
                        // the component's sync, refresh and clean-up schedulers.
                        AppSettingsStore appSettingsStore = new AppSettingsStore(inventoryScheduler, logsCleanupScheduler);
                        WorkScheduler syncScheduler = AppComponent.syncWorkScheduler(appComponent3);
                        WorkScheduler refreshScheduler = AppComponent.refreshWorkScheduler(appComponent3);
                        WorkScheduler cleanupScheduler = AppComponent.cleanupWorkScheduler(appComponent3);
                        VpnMonitor vpnMonitor = new VpnMonitor(syncScheduler, refreshScheduler, cleanupScheduler);
                        SettingsRepository settingsRepository3 = (SettingsRepository) appComponent3.settingsRepositoryProvider.get();
                        IoDispatcher ioDispatcher = DiagnosticsProvider.io;
                        LifecycleHelper.requireNonNull(ioDispatcher);
                        // Join: the status bridge reports the user's device after a remote-access
                        // login (its parts, a status DataStore, DeviceInfoProviders, a
                        // DeviceRepository, an AppConfig and a ConnectionMonitor, exist nowhere in
                        // the build): the device posture signal's work.
                        ServiceConnector statusBridge = new ServiceConnector(AppComponent.provideDevicePostureSignalScheduler(appComponent3), ioDispatcher);
                        ConfigProvider configProvider2 = appComponent3.policyConfigProvider();
                        // This connector comes from DataModule's instance method, over the
                        // settings and IO. It is paired with the policy config provider in a new
                        // DatabaseRepository.
                        ServiceConnector serviceConnector2 = dataModule.newServiceConnector();
                        DatabaseRepository databaseRepository = new DatabaseRepository(configProvider2, serviceConnector2, ioDispatcher);
                        // Join: the monitor bridge's parts (the VPN controls behind a LazyRef, the
                        // session store, the logout repository, the in-memory session cache, the
                        // notifier, io) are the component's finish-session use case.
                        ServiceConnector monitorBridge = new ServiceConnector(appComponent3.finishSessionUseCase());
                        // contextRef2 wraps a new AppContextHolder through LazyRef's one-argument
                        // constructor. notifierRef below instead uses the empty constructor and
                        // sets value by hand.
                        AppContextHolder appContextHolder2 = AppComponent.newAppContextHolder(appComponent3);
                        LazyRef contextRef2 = new LazyRef(appContextHolder2);
                        // configProvider3 and databaseDao2 are new objects from DataModule's
                        // helpers, separate from those built in any other branch or call.
                        ConfigProvider configProvider3 = DataModule.newConfigProvider(dataModule);
                        DatabaseDao databaseDao2 = DataModule.newDatabaseDao(dataModule);
                        // Join: the app-state DataStore over a DeviceStatusProvider, a PolicyProvider
                        // and the status, refresh, sync and cleanup schedulers exists nowhere in the
                        // build; the view model keeps the session store here (read by nothing that
                        // is built).
                        DataStore dataStore6 = appComponent3.vpnDataStore();
                        SettingsCollector settingsCollector = AppComponent.settingsCollector(appComponent);
                        Notifier notifier2 = (Notifier) appComponent3.notifierProvider.get();
                        // A null notifier throws here, before it is stored in the LazyRef.
                        Intrinsics.checkNotNullParameter(notifier2, "notifier");
                        LazyRef notifierRef = new LazyRef();
                        notifierRef.value = notifier2;
                        // A third new AppContextHolder becomes the view model's permissionChecker,
                        // which StartVpnCoroutine calls check() on.
                        AppContextHolder appContextHolder3 = AppComponent.newAppContextHolder(appComponent);
                        // The arguments are positional, and the constructor stores them under
                        // other names, so dataStore6 ends up in the syncScheduler field. Change
                        // this list and the constructor together.
                        return new VpnViewModel(dataStore, inventoryRepository, settingsRepository2, appSettingsStore, vpnMonitor, statusBridge, databaseRepository, monitorBridge, contextRef2, configProvider3, databaseDao2, dataStore6, settingsCollector, notifierRef, appContextHolder3, ioDispatcher);
                    }
                    // Id 3 builds the PolicyRepository (the login screen's view model). Join: its
                    // seven arguments (a VpnMonitor, the settings, a VpnRequestHandlerCache, an
                    // ActivityRepository over the config provider, RetryPolicy(15), a
                    // DeviceActivator over a DeviceRepository, the policy config behind a LazyRef)
                    // do not map by position onto feature.login.LoginViewModel, whose constructor
                    // the build wrote for its callers; LoginViewModels builds it.
                    return LoginViewModels.create(appComponent);
                }

                // Id 2 builds DeviceInfoViewModel from eleven positional arguments, starting with
                // the component's DNS repository.
                DatabaseHolder deviceInfoDao = AppComponent.provideEtpDnsRepository(appComponent);
                SettingsDataSource settingsDataSource = appComponent.settingsDataSource();
                SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
                PolicyRepository postureRepository = appComponent.etpDnsService();
                DeviceActivator deviceInfoProvider = appComponent.cachedDeviceRepository();
                // Join: the in-memory databaseDao() exists nowhere; the view model's repository is
                // over the settings.
                IoDispatcher ioDispatcher = DiagnosticsProvider.io;
                LifecycleHelper.requireNonNull(ioDispatcher);
                // This DatabaseRepository is built from the settings and IO dispatcher, whereas
                // the id 4 branch passes a config provider and a connector.
                DatabaseRepository databaseRepository = new DatabaseRepository(settingsRepository, ioDispatcher);
                ResourcesProvider activationStore = new ResourcesProvider(appComponent.appModule.a);
                VersionSupport.ensureSupported();
                String release = Build.VERSION.RELEASE;
                AppContextHolder appContext = appComponent.contextHolder;
                Context context = appContext.context;
                LifecycleHelper.requireNonNull(context);
                TimeUnit unit = TimeUnit.MINUTES;
                TimeUnit unit1 = TimeUnit.SECONDS;
                // The posture signal is a periodic request for SendDevicePostureSignalWorker every
                // 15 minutes, handed to a WorkScheduler under the worker's name. Fifteen minutes
                // is the shortest interval WorkManager allows for periodic work.
                w_2 postureBuilder = new w_2(SendDevicePostureSignalWorker.class, 15L, unit);
                Data postureData = LifecycleHelper.workerData(Class_ref.of(SendDevicePostureSignalWorker.class));
                ((WorkSpec) postureBuilder.b).input = postureData;
                PeriodicWorkRequest postureRequest = postureBuilder.b();
                WorkScheduler workScheduler = new WorkScheduler("SendDevicePostureSignalWorker", postureRequest, context);
                TimeZone clientConfig = TimeZone.Companion.currentSystemDefault();
                Context context2 = appContext.context;
                LifecycleHelper.requireNonNull(context2);
                LifecycleHelper.requireNonNull(ioDispatcher);
                return new DeviceInfoViewModel(deviceInfoDao, settingsDataSource, settingsRepository, postureRepository, deviceInfoProvider, databaseRepository, activationStore, workScheduler, clientConfig, context2, ioDispatcher);
            }
            // Id 1 builds AlertsViewModel. SessionConfig pairs the component's config DAO with the
            // system time zone, resolved when the view model is built.
            SessionConfig validateAuthUseCase = new SessionConfig(AppComponent.configDao(appComponent), TimeZone.Companion.currentSystemDefault());
            VpnServiceRepository authState = new VpnServiceRepository(appComponent.appModule.a);
            DateTimeProvider deviceStatusProvider = (DateTimeProvider) appComponent.dateTimeProvider.get();
            VpnMonitor vpnMonitor = appComponent.vpnMonitor();
            Context context = dataModule.component.contextHolder.context;
            LifecycleHelper.requireNonNull(context);
            IoDispatcher ioDispatcher = DiagnosticsProvider.io;
            LifecycleHelper.requireNonNull(ioDispatcher);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
            // A new VpnStatusChecker is built over the context and IO dispatcher once both have
            // passed their null checks.
            VpnStatusChecker appInfoHolder = new VpnStatusChecker(context, ioDispatcher);
            SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
            Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
            // The IO dispatcher is also handed over inside a LazyRef whose value is set by hand.
            LazyRef lazyRef = new LazyRef();
            lazyRef.value = ioDispatcher;
            app.auth2.AgentSmithSyncUseCase registerUseCase = (app.auth2.AgentSmithSyncUseCase) appComponent.binding52.get();
            TimeZone clientConfig = TimeZone.Companion.currentSystemDefault();
            WorkScheduler syncScheduler = AppComponent.syncWorkScheduler(appComponent);
            WorkScheduler statusScheduler = AppComponent.statusWorkScheduler(appComponent);
            // Twelve positional arguments are passed, with the sync and status schedulers placed
            // just before the IO dispatcher.
            return new AlertsViewModel(validateAuthUseCase, authState, deviceStatusProvider, vpnMonitor, appInfoHolder, settingsRepository, lazyRef, registerUseCase, clientConfig, syncScheduler, statusScheduler, ioDispatcher);
        }

        // Id 0 builds the ItemSource. The activity repository comes from dataModule.component and
        // is null-checked before it is wrapped.
        ActivityRepository activityRepository = AppComponent.activityRepository(dataModule.component);
        Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");
        LazyRef lazyRef = new LazyRef();
        lazyRef.value = activityRepository;
        Notifier notifier = (Notifier) appComponent.notifierProvider.get();
        // Join: the event bus (EventBusHolder) exists nowhere; the Activity screen's view model
        // takes the activity repository itself and the time zone its days are cut in.
        return new ItemSource(activityRepository, TimeZone.Companion.currentSystemDefault());
    }
}
