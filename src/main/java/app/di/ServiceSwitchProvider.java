package app.di;

import android.content.Context;
import android.os.Build;

import app.auth.AuthCheckUseCase;
import app.auth2.AuthValidator;
import app.auth2.RegisterUseCase;
import app.auth2.SessionStore;
import app.auth2.SettingsCollector;
import app.auth2.SyncPolicyDocument;
import app.auth2.UserRepository;
import app.auth2.ValidateAuthUseCase;
import app.auth2.VpnRequestHandlerCache;
import app.authstate.AuthState;
import app.bridge.ServiceConnector;
import Z1.w_2;
import app.build.BuildInfo;
import app.auth2.SessionCleanupUseCase;
import app.client.ClientConfig;
import app.config.AppConfig;
import app.context.AppContextHolder;
import app.coroutines.DiagnosticsProvider;
import app.data.AppInfoHolder;
import app.activation2.DeviceActivator;
import app.data.RemoteDataSource;
import androidx.work.impl.model.WorkSpec;
import app.device.DeviceRepository;
import app.device.PostureRepository;
import app.dispatch.DefaultDispatcher;
import app.dispatch.IoDispatcher;
import app.eaa.signal.PolicyProvider;
import app.events.EventBusHolder;
import dagger.internal.Provider;
import app.inventory.InventoryRepository;
import app.jvm.Class_ref;
import kotlin.jvm.internal.Intrinsics;
import app.messaging.MessageBus;
import app.monitor.ConnectionMonitor;
import app.notify.Notifier;
import app.etp.PolicyRepository;
import app.posture.DeviceStatusSignal;
import app.ref.LazyRef;
import app.repository.ActivityRepository;
import app.activation2.ConfigProvider;
import app.activation2.DatabaseDao;
import app.activation2.DatabaseRepository;
import app.repository.DeviceInfoDao;
import app.repository.DeviceInfoProvider;
import app.repository.StatusRepository;
import app.repository.TaskRepository;
import app.activation2.VpnMonitor;
import app.activation2.WorkScheduler;
import app.retry.RetryPolicy;
import app.settings.SettingsRepository;
import app.settingsdata.SettingsDataSource;
import app.state.DataStore;
import app.status.ActivationStore;
import app.status.DeviceStatusProvider;
import app.store.AppSettingsStore;
import app.upgrade.AppUpgradeDataStore;
import app.util.LifecycleHelper;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Data;
import androidx.work.WorkRequest;

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase;
import com.akamai.android.calviren.core.network.retrofit.NetworkService;
import com.akamai.android.calviren.core.sync.workers.LogsCleanUpWorker;
import com.akamai.android.calviren.core.sync.workers.SendDevicePostureSignalWorker;
import com.akamai.android.calviren.core.sync.workers.SendUcsInventoryWorker;

import java.util.concurrent.TimeUnit;

/**
 * One provider class serves six bindings. The id fixed at construction, 0 to 5 as set in
 * DataModule, selects what get builds. Each call builds a new object. Only dependencies fetched
 * through the component's providers can be shared.
 */
public final class ServiceSwitchProvider implements Provider {
    public final AppComponent component;
    public final DataModule module;
    public final int id;

    public ServiceSwitchProvider(AppComponent appComponent, DataModule dataModule, int i) {
        this.component = appComponent;
        this.module = dataModule;
        this.id = i;
    }

    // The id selects which view model this provider builds.
    @Override
    public final Object get() {
        DataModule dataModule = module;
        AppComponent appComponent = component;
        int i = id;
        // The nested checks read outward: id 5 is handled innermost, then 4, 3, 2 and 1. Id 0 runs
        // at the end of the method.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // Any id outside 0 to 5 fails here with an AssertionError carrying
                                // the id.
                                throw new AssertionError(i);
                            }

                            // Id 5 builds the SessionCleanupUseCase.
                            DeviceStatusProvider deviceStatusProvider = (DeviceStatusProvider) appComponent.deviceStatusProviderProvider.get();
                            DataStore dataStore = appComponent.sessionDataStore();
                            SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
                            SessionStore sessionStore = (SessionStore) appComponent.sessionStoreProvider.get();
                            // For providers made by DataModule, dataModule.component and
                            // appComponent are the same object, so both spellings reach the same
                            // bindings.
                            AppContextHolder appContext = AppComponent.newAppContextHolder(dataModule.component);
                            LazyRef lazyRef2 = new LazyRef(appContext);
                            SettingsCollector settingsCollector = AppComponent.settingsCollector(appComponent);
                            ConfigProvider configProvider = DataModule.newConfigProvider(dataModule);
                            AppComponent appComponent2 = dataModule.component;
                            SettingsRepository settingsRepository2 = (SettingsRepository) appComponent2.settingsRepositoryProvider.get();
                            // The IO dispatcher is read once and reused for every repository in
                            // this branch. It is checked again before some direct uses.
                            IoDispatcher ioDispatcher = DiagnosticsProvider.io;
                            LifecycleHelper.requireNonNull(ioDispatcher);
                            TaskRepository taskRepository = new TaskRepository(settingsRepository2, ioDispatcher);
                            DatabaseDao databaseDao = DataModule.newDatabaseDao(dataModule);
                            NetworkService networkService = (NetworkService) appComponent.networkServiceProvider.get();
                            LifecycleHelper.requireNonNull(ioDispatcher);
                            // The network service is wrapped in a remote source, which
                            // UserRepository then pairs with a separately fetched settings
                            // repository.
                            RemoteDataSource remoteDataSource = new RemoteDataSource(networkService, ioDispatcher);
                            SettingsRepository settingsRepository3 = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
                            UserRepository userRepository = new UserRepository(remoteDataSource, settingsRepository3);
                            SettingsRepository settingsRepository4 = (SettingsRepository) appComponent2.settingsRepositoryProvider.get();
                            SyncPolicyDocument syncPolicyDocument = (SyncPolicyDocument) appComponent2.syncPolicyDocumentProvider.get();
                            SettingsCollector settingsCollector2 = AppComponent.settingsCollector(appComponent2);
                            AppConfig appConfig = appComponent2.appConfig();
                            Intrinsics.checkNotNullParameter(settingsRepository4, "settingsRepository");
                            Intrinsics.checkNotNullParameter(syncPolicyDocument, "syncPolicyDocument");
                            Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
                            // This ConfigProvider uses its slots differently from
                            // DataModule.newConfigProvider. Here environment holds the dispatcher
                            // and dependency holds the app config, while newConfigProvider puts
                            // the context in environment and the dispatcher in dependency. Readers
                            // of these slots must match the builder.
                            ConfigProvider configProvider2 = new ConfigProvider(0);
                            configProvider2.settingsRepository = settingsRepository4;
                            configProvider2.source = syncPolicyDocument;
                            configProvider2.provider = settingsCollector2;
                            configProvider2.environment = ioDispatcher;
                            configProvider2.dependency = appConfig;
                            ClientConfig clientConfig = (ClientConfig) appComponent.clientConfigProvider.get();
                            // Cleanup runs on the default dispatcher, not the IO one.
                            DefaultDispatcher defaultDispatcher = DiagnosticsProvider.defaultDispatcher;
                            LifecycleHelper.requireNonNull(defaultDispatcher);
                            return new SessionCleanupUseCase(deviceStatusProvider, dataStore, settingsRepository, sessionStore, lazyRef2, settingsCollector, configProvider, taskRepository, databaseDao, userRepository, configProvider2, clientConfig, defaultDispatcher);
                        }

                        // Id 4 builds the VpnViewModel. The view model gets the session data
                        // store, while the inventory repository below gets the VPN data store.
                        DataStore dataStore = appComponent.sessionDataStore();
                        AppComponent appComponent2 = dataModule.component;
                        AppUpgradeDataStore appUpgradeDataStore = (AppUpgradeDataStore) appComponent2.appUpgradeDataStoreProvider.get();
                        DeviceInfoProvider deviceInfoProvider = appComponent2.deviceInfoProvider();
                        ConfigProvider configProvider = appComponent2.policyConfigProvider();
                        SettingsRepository settingsRepository = (SettingsRepository) appComponent2.settingsRepositoryProvider.get();
                        DataStore dataStore2 = appComponent2.vpnDataStore();
                        Context context = appComponent2.contextHolder.context;
                        LifecycleHelper.requireNonNull(context);
                        AppInfoHolder appInfoHolder = new AppInfoHolder(context, 2);
                        AuthValidator authValidator = (AuthValidator) appComponent2.authValidatorProvider.get();
                        Intrinsics.checkNotNullParameter(appUpgradeDataStore, "appUpgradeDataStore");
                        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
                        Intrinsics.checkNotNullParameter(authValidator, "validateAuth");
                        // Filled field by field after null checks on three inputs. The remaining
                        // fields are stored as given.
                        InventoryRepository inventoryRepository = new InventoryRepository(0);
                        inventoryRepository.appUpgradeDataStore = appUpgradeDataStore;
                        inventoryRepository.deviceInfoProvider = deviceInfoProvider;
                        inventoryRepository.configProvider = configProvider;
                        inventoryRepository.settingsRepository = settingsRepository;
                        inventoryRepository.dataStore = dataStore2;
                        inventoryRepository.appInfoHolder = appInfoHolder;
                        inventoryRepository.validateAuth = authValidator;
                        SettingsRepository settingsRepository2 = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
                        AppComponent appComponent3 = dataModule.component;
                        Context context2 = appComponent3.contextHolder.context;
                        LifecycleHelper.requireNonNull(context2);
                        TimeUnit unit = TimeUnit.MINUTES;
                        TimeUnit unit1 = TimeUnit.SECONDS;
                        // Inventory upload repeats every 30 minutes. prepare is called on this
                        // builder only, not on the cleanup builder.
                        w_2 inventoryBuilder = new w_2(SendUcsInventoryWorker.class, 30L, unit);
                        Data inventoryData = LifecycleHelper.workerData(Class_ref.of(SendUcsInventoryWorker.class));
                        ((WorkSpec) inventoryBuilder.b).input = inventoryData;
                        inventoryBuilder.l();
                        PeriodicWorkRequest inventoryRequest = inventoryBuilder.b();
                        // Each scheduler name matches the simple name of its worker class.
                        WorkScheduler inventoryScheduler = new WorkScheduler("SendUcsInventoryWorker", inventoryRequest, context2);
                        Context context3 = appComponent3.contextHolder.context;
                        LifecycleHelper.requireNonNull(context3);
                        TimeUnit unit2 = TimeUnit.DAYS;
                        // Log cleanup repeats every 3 days.
                        w_2 cleanupBuilder = new w_2(LogsCleanUpWorker.class, 3L, unit2);
                        Data cleanupData = LifecycleHelper.workerData(Class_ref.of(LogsCleanUpWorker.class));
                        ((WorkSpec) cleanupBuilder.b).input = cleanupData;
                        PeriodicWorkRequest cleanupRequest = cleanupBuilder.b();
                        WorkScheduler logsCleanupScheduler = new WorkScheduler("LogsCleanUpWorker", cleanupRequest, context3);
                        // Pairs the inventory and cleanup schedulers. VpnViewModel stores this in
                        // its clock field.
                        AppSettingsStore appSettingsStore = new AppSettingsStore(inventoryScheduler, logsCleanupScheduler);
                        WorkScheduler syncScheduler = AppComponent.syncWorkScheduler(appComponent3);
                        WorkScheduler refreshScheduler = AppComponent.refreshWorkScheduler(appComponent3);
                        WorkScheduler cleanupScheduler = AppComponent.cleanupWorkScheduler(appComponent3);
                        // Takes the sync, refresh and cleanup schedulers in that order, all from
                        // component helpers rather than the two built above.
                        VpnMonitor vpnMonitor = new VpnMonitor(syncScheduler, refreshScheduler, cleanupScheduler);
                        DataStore dataStore3 = appComponent3.statusDataStore();
                        DeviceInfoProvider statusInfoProvider = appComponent3.statusInfoProvider();
                        DeviceRepository deviceRepository = appComponent3.deviceRepository();
                        SettingsRepository settingsRepository3 = (SettingsRepository) appComponent3.settingsRepositoryProvider.get();
                        AppConfig appConfig = appComponent3.appConfig();
                        // newServiceConnector is called twice in this branch, so
                        // DeviceInfoProvider and DatabaseRepository each get their own connector.
                        ServiceConnector serviceConnector = dataModule.newServiceConnector();
                        DeviceInfoProvider deviceInfoProvider2 = new DeviceInfoProvider(settingsRepository3, appConfig, serviceConnector);
                        ConnectionMonitor connectionMonitor = (ConnectionMonitor) appComponent3.connectionMonitorProvider.get();
                        IoDispatcher ioDispatcher = DiagnosticsProvider.io;
                        LifecycleHelper.requireNonNull(ioDispatcher);
                        // statusBridge and monitorBridge use different ServiceConnector
                        // constructors. The argument order must match each one.
                        ServiceConnector statusBridge = new ServiceConnector(dataStore3, statusInfoProvider, deviceRepository, deviceInfoProvider2, connectionMonitor, ioDispatcher);
                        ConfigProvider configProvider2 = appComponent3.policyConfigProvider();
                        ServiceConnector serviceConnector2 = dataModule.newServiceConnector();
                        DatabaseRepository databaseRepository = new DatabaseRepository(configProvider2, serviceConnector2, ioDispatcher);
                        AppContextHolder appContextHolder = AppComponent.newAppContextHolder(appComponent3);
                        LazyRef contextRef = new LazyRef(appContextHolder);
                        DataStore dataStore4 = appComponent3.vpnDataStore();
                        StatusRepository statusRepository = appComponent3.statusRepository();
                        // This DAO comes from the in-memory database after a null check. The
                        // TaskRepository here wraps that DAO, whereas id 5 wraps a settings
                        // repository.
                        EaaInMemoryDatabase database = (EaaInMemoryDatabase) appComponent3.databaseProvider.get();
                        Intrinsics.checkNotNullParameter(database, "database");
                        DatabaseDao databaseDao = database.databaseDao();
                        LifecycleHelper.requireNonNull(databaseDao);
                        LifecycleHelper.requireNonNull(ioDispatcher);
                        TaskRepository taskRepository = new TaskRepository(databaseDao, ioDispatcher);
                        Notifier notifier = (Notifier) appComponent3.notifierProvider.get();
                        ServiceConnector monitorBridge = new ServiceConnector(contextRef, dataStore4, statusRepository, taskRepository, notifier, ioDispatcher);
                        AppContextHolder appContextHolder2 = AppComponent.newAppContextHolder(appComponent3);
                        LazyRef contextRef2 = new LazyRef(appContextHolder2);
                        ConfigProvider configProvider3 = DataModule.newConfigProvider(dataModule);
                        DatabaseDao databaseDao2 = DataModule.newDatabaseDao(dataModule);
                        DeviceStatusProvider deviceStatusProvider = (DeviceStatusProvider) appComponent3.deviceStatusProviderProvider.get();
                        DataStore dataStore5 = appComponent3.vpnDataStore();
                        SettingsRepository settingsRepository4 = (SettingsRepository) appComponent3.settingsRepositoryProvider.get();
                        PolicyProvider policyProvider = AppComponent.policyProvider(appComponent3);
                        WorkScheduler statusScheduler = AppComponent.statusWorkScheduler(appComponent3);
                        LazyRef statusSchedulerRef = new LazyRef(statusScheduler);
                        WorkScheduler refreshScheduler2 = AppComponent.refreshWorkScheduler(appComponent3);
                        WorkScheduler syncScheduler2 = AppComponent.syncWorkScheduler(appComponent3);
                        WorkScheduler cleanupScheduler2 = AppComponent.cleanupWorkScheduler(appComponent3);
                        // The status scheduler is passed behind a LazyRef, while the refresh, sync
                        // and cleanup schedulers are passed directly.
                        DataStore dataStore6 = new DataStore(deviceStatusProvider, dataStore5, settingsRepository4, policyProvider, statusSchedulerRef, refreshScheduler2, syncScheduler2, cleanupScheduler2);
                        SettingsCollector settingsCollector = AppComponent.settingsCollector(appComponent);
                        Notifier notifier2 = (Notifier) appComponent3.notifierProvider.get();
                        Intrinsics.checkNotNullParameter(notifier2, "notifier");
                        // The notifier is set on the reference by field assignment, after its null
                        // check.
                        LazyRef notifierRef = new LazyRef();
                        notifierRef.value = notifier2;
                        AppContextHolder appContextHolder3 = appComponent.appContextHolder();
                        // Arguments bind by position, not by VpnViewModel's parameter names.
                        // contextRef2 ends up in serviceCallback and notifierRef in vpnStateFlow.
                        return new VpnViewModel(dataStore, inventoryRepository, settingsRepository2, appSettingsStore, vpnMonitor, statusBridge, databaseRepository, monitorBridge, contextRef2, configProvider3, databaseDao2, dataStore6, settingsCollector, notifierRef, appContextHolder3, ioDispatcher);
                    }
                    // Id 3 builds the PolicyRepository.
                    VpnMonitor vpnMonitor = appComponent.vpnMonitor();
                    SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
                    VpnRequestHandlerCache vpnRequestHandlerCache = (VpnRequestHandlerCache) appComponent.vpnRequestHandlerCacheProvider.get();
                    ConfigProvider configProvider = dataModule.component.configProvider();
                    IoDispatcher ioDispatcher = DiagnosticsProvider.io;
                    LifecycleHelper.requireNonNull(ioDispatcher);
                    ActivityRepository activityRepository = new ActivityRepository(configProvider, ioDispatcher, (byte) 0);
                    RetryPolicy retryPolicy = new RetryPolicy(15);
                    AppComponent appComponent2 = dataModule.component;
                    DeviceRepository deviceRepository = appComponent2.deviceRepository();
                    LifecycleHelper.requireNonNull(ioDispatcher);
                    DeviceActivator deviceActivator = new DeviceActivator(deviceRepository, ioDispatcher);
                    ConfigProvider configProvider2 = appComponent2.policyConfigProvider();
                    // PolicyRepository receives the policy config behind a LazyRef, not directly.
                    LazyRef lazyRef = new LazyRef(configProvider2);
                    return new PolicyRepository(vpnMonitor, settingsRepository, vpnRequestHandlerCache, activityRepository, retryPolicy, deviceActivator, lazyRef);
                }

                // Id 2 builds the DeviceStatusSignal. Its DAO comes from the in-memory database
                // after a null check.
                DeviceInfoDao deviceInfoDao = AppComponent.deviceInfoDao(appComponent);
                SettingsDataSource settingsDataSource = appComponent.settingsDataSource();
                SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
                PostureRepository postureRepository = appComponent.postureRepository();
                DeviceInfoProvider deviceInfoProvider = appComponent.deviceInfoProvider();
                EaaInMemoryDatabase inMemoryDatabase = (EaaInMemoryDatabase) appComponent.databaseProvider.get();
                Intrinsics.checkNotNullParameter(inMemoryDatabase, "database");
                DatabaseDao databaseDao = inMemoryDatabase.databaseDao();
                LifecycleHelper.requireNonNull(databaseDao);
                IoDispatcher ioDispatcher = DiagnosticsProvider.io;
                LifecycleHelper.requireNonNull(ioDispatcher);
                DatabaseRepository databaseRepository = new DatabaseRepository(databaseDao, ioDispatcher);
                ActivationStore activationStore = (ActivationStore) appComponent.activationStoreProvider.get();
                BuildInfo.load();
                String release = Build.VERSION.RELEASE;
                AppContextHolder appContext = appComponent.contextHolder;
                Context context = appContext.context;
                LifecycleHelper.requireNonNull(context);
                TimeUnit unit = TimeUnit.MINUTES;
                TimeUnit unit1 = TimeUnit.SECONDS;
                // The device posture signal repeats every 15 minutes.
                w_2 postureBuilder = new w_2(SendDevicePostureSignalWorker.class, 15L, unit);
                Data postureData = LifecycleHelper.workerData(Class_ref.of(SendDevicePostureSignalWorker.class));
                ((WorkSpec) postureBuilder.b).input = postureData;
                PeriodicWorkRequest postureRequest = postureBuilder.b();
                WorkScheduler workScheduler = new WorkScheduler("SendDevicePostureSignalWorker", postureRequest, context);
                ClientConfig clientConfig = (ClientConfig) appComponent.clientConfigProvider.get();
                // context2 is read again from the same holder as context, and both are checked.
                Context context2 = appContext.context;
                LifecycleHelper.requireNonNull(context2);
                LifecycleHelper.requireNonNull(ioDispatcher);
                return new DeviceStatusSignal(deviceInfoDao, settingsDataSource, settingsRepository, postureRepository, deviceInfoProvider, databaseRepository, activationStore, workScheduler, clientConfig, context2, ioDispatcher);
            }
            // Id 1 builds the AuthCheckUseCase.
            ValidateAuthUseCase validateAuthUseCase = (ValidateAuthUseCase) appComponent.validateAuthUseCaseProvider.get();
            AuthState authState = (AuthState) appComponent.authStateProvider.get();
            DeviceStatusProvider deviceStatusProvider = (DeviceStatusProvider) appComponent.deviceStatusProviderProvider.get();
            VpnMonitor vpnMonitor = appComponent.vpnMonitor();
            Context context = dataModule.component.contextHolder.context;
            LifecycleHelper.requireNonNull(context);
            IoDispatcher ioDispatcher = DiagnosticsProvider.io;
            LifecycleHelper.requireNonNull(ioDispatcher);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
            // Filled by fields after null checks. Id 4 uses the two-argument constructor instead.
            AppInfoHolder appInfoHolder = new AppInfoHolder();
            appInfoHolder.context = context;
            appInfoHolder.ioDispatcher = ioDispatcher;
            SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
            Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
            // The IO dispatcher is passed twice: behind this LazyRef and directly as the last
            // argument.
            LazyRef lazyRef = new LazyRef();
            lazyRef.value = ioDispatcher;
            RegisterUseCase registerUseCase = (RegisterUseCase) appComponent.registerUseCaseProvider.get();
            ClientConfig clientConfig = (ClientConfig) appComponent.clientConfigProvider.get();
            WorkScheduler syncScheduler = AppComponent.syncWorkScheduler(appComponent);
            WorkScheduler statusScheduler = AppComponent.statusWorkScheduler(appComponent);
            return new AuthCheckUseCase(validateAuthUseCase, authState, deviceStatusProvider, vpnMonitor, appInfoHolder, settingsRepository, lazyRef, registerUseCase, clientConfig, syncScheduler, statusScheduler, ioDispatcher);
        }

        // Id 0 builds the MessageBus. The activity repository is null-checked, then wrapped in a
        // LazyRef.
        EventBusHolder eventBusHolder = (EventBusHolder) appComponent.eventBusHolderProvider.get();
        ActivityRepository activityRepository = AppComponent.activityRepository(dataModule.component);
        Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");
        LazyRef lazyRef = new LazyRef();
        lazyRef.value = activityRepository;
        Notifier notifier = (Notifier) appComponent.notifierProvider.get();
        return new MessageBus(eventBusHolder, lazyRef, notifier);
    }
}
