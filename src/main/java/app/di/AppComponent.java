package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import app.auth2.SettingsCollector;
import app.crypto.KeyPairFactory;
import app.data.CacheStore;
import app.activation2.DotDao;
import app.data.DeviceInfoStore;
import app.activation2.DeviceActivator;
import app.activation2.EntitlementHolder;
import app.activation2.EtpDnsDao;
import app.activation2.DatabaseHolder;
import app.data.LocalRepository;
import app.activation2.WorkScheduler;
import app.activation2.QueryTask;
import app.data.SyncRepository;
import app.descriptor.ModuleDescriptor;
import app.device.DeviceCapabilities;
import app.etp.DnsAuthTokenRepository;
import app.etp.DotRepository;
import app.etp.PolicyRepository;
import app.activation2.TunnelStore;
import app.etp.PolicyStateFlow;
import registration.RegistrationRepository;
import app.inventory.InventoryRepository;
import app.vpn.TokenHelper;
import app.ztc.model.EtpActivationCode;
import app.model.auth.AuthSession;
import app.model.auth.ClientCredentials;
import app.modules.ServiceModule;
import app.network.RegistrationTokenParser;
import app.parser.SeedingConfigParser;
import app.platform.SettingsDataSource;
import app.datastore.ApplicationInfoDataStore;
import app.policy.SettingsStore;
import app.repository.ActivationRepository;
import app.repository.CombineTransform;
import app.eaa.signal.SyntheticIpRepository;
import app.repository.EnrollmentRepository;
import repository.MappedFlow;
import app.eaa.signal.KeyStore2;
import app.serialization.JsonSerializer;
import app.settings.SettingsRepository;
import app.store.DataStore;
import dagger.hilt.components.SingletonComponent;
import app.time.DateTimeProvider;
import app.usecase.ActivateDeviceUseCase;
import app.version.VersionSupport;

import com.akamai.android.calviren.core.database.EaaDatabase;
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase;
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl;
import com.akamai.android.calviren.core.network.retrofit.IdpRepository;
import com.akamai.android.calviren.core.network.retrofit.ConnectorApiCache;
import com.akamai.android.calviren.core.network.retrofit.ApiWrapper;
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository;
import com.akamai.android.calviren.core.network.retrofit.ApiClientHolder;
import com.akamai.android.calviren.core.network.retrofit.SeedingTokenClient;
import com.akamai.android.calviren.core.sync.workers.EtpContractSynWorker;
import com.akamai.android.calviren.core.sync.workers.PolicyDocumentSyncWorker;
import com.akamai.android.calviren.core.sync.workers.SendDevicePostureSignalWorker;
import com.akamai.android.calviren.core.sync.workers.SyncEtpConfigsWorker;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import p6.I_2;

import s6.P_2;
import kotlinx.coroutines.flow.Flow;

/**
 * Dependency graph for the app. Provider fields hand out bindings by numeric id. The instance
 * methods below build a new object on every call, so nothing reached only through them is shared
 * between callers.
 */
public final class AppComponent implements ClientConfig, IpPacket, SingletonComponent, J5.c_2, J5.g_2, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent self = this;
    public final D5.b_2 appModule;
    public final ServiceModule serviceModule;
    public final dagger.internal.Provider<kotlinx.serialization.json.Json> jsonProvider;
    public final dagger.internal.Provider sharedPreferencesProvider;
    public final dagger.internal.Provider<EaaInMemoryDatabase> inMemoryDatabaseProvider;
    public final dagger.internal.Provider binding4;
    public final dagger.internal.Provider apiServiceProvider;
    public final dagger.internal.Provider binding6;
    public final dagger.internal.Provider settingsRepositoryProvider;
    public final dagger.internal.Provider seedingConfigParserProvider;
    public final dagger.internal.Provider seedingNetworkServiceProvider;
    public final dagger.internal.Provider dateTimeProvider;
    public final dagger.internal.Provider binding11;
    public final dagger.internal.Provider binding10;
    public final dagger.internal.Provider deviceCapabilitiesProvider;
    public final dagger.internal.Provider binding14;
    public final dagger.internal.Provider binding12;
    public final dagger.internal.Provider binding17;
    public final dagger.internal.Provider binding18;
    public final dagger.internal.Provider configNetworkServiceProvider;
    public final dagger.internal.Provider binding15;
    public final dagger.internal.Provider binding21;
    public final dagger.internal.Provider etpNetworkServiceProvider;
    public final dagger.internal.Provider<EaaDatabase> databaseProvider;
    public final dagger.internal.Provider tokenRepositoryProvider;
    public final dagger.internal.Provider binding19;
    public final dagger.internal.Provider binding25;
    public final dagger.internal.Provider binding24;
    public final dagger.internal.Provider binding28;
    public final dagger.internal.Provider binding27;
    public final dagger.internal.Provider binding26;
    public final dagger.internal.Provider binding31;
    public final dagger.internal.Provider preferencesCacheProvider;
    public final dagger.internal.Provider binding33;
    public final dagger.internal.Provider binding34;
    public final dagger.internal.Provider contractSourceProvider;
    public final dagger.internal.Provider binding35;
    public final dagger.internal.Provider configParserProvider;
    public final dagger.internal.Provider binding38;
    public final dagger.internal.Provider deviceNetworkServiceProvider;
    public final dagger.internal.Provider keyPairFactoryProvider;
    public final dagger.internal.Provider eventReporterProvider;
    public final dagger.internal.Provider binding29;
    public final dagger.internal.Provider binding43;
    public final dagger.internal.Provider networkServiceProvider;
    public final dagger.internal.Provider<PackageInfo> packageInfoProvider;
    public final dagger.internal.Provider binding41;
    public final dagger.internal.Provider binding45;
    public final dagger.internal.Provider binding46;
    public final dagger.internal.Provider binding47;
    public final dagger.internal.Provider binding48;
    public final dagger.internal.Provider binding50;
    public final dagger.internal.Provider binding49;
    public final dagger.internal.Provider binding51;
    public final dagger.internal.Provider binding56;
    public final dagger.internal.Provider binding57;
    public final dagger.internal.Provider binding58;
    public final dagger.internal.Provider binding55;
    public final dagger.internal.Provider binding54;
    public final dagger.internal.Provider binding53;
    public final dagger.internal.Provider binding52;
    public final dagger.internal.Provider binding59;
    public final dagger.internal.Provider binding60;
    public final dagger.internal.Provider binding61;
    public final dagger.internal.Provider binding62;
    public final dagger.internal.Provider binding63;

    // ProviderFactory reads the bindings under the names below; each is the field of the same id
    // (ProviderFactory's case number), so both spellings reach one binding.

    /** The application-context module (appModule). */
    public final D5.b_2 getApplicationContextModule() { return appModule; }
    /** Id 4, the HTTP logging interceptor. */
    public final dagger.internal.Provider<okhttp3.logging.HttpLoggingInterceptor> getLoggingInterceptorProvider() { return binding4; }
    /** Id 6, the proto DataStore of the client policy. */
    public final dagger.internal.Provider<androidx.datastore.core.DataStore<app.policy.ClientPolicy>> getDataStoreProvider() { return binding6; }
    /** Id 9, the date-time provider (ProviderFactory's event dispatcher). */
    public final dagger.internal.Provider<app.time.DateTimeProvider> getEventDispatcherProvider() { return dateTimeProvider; }
    /** Id 11, the system time zone. */
    public final dagger.internal.Provider<kotlinx.datetime.TimeZone> getTimeZoneProvider() { return binding11; }
    /** Id 14, the notifier that NotificationDeps posts through. */
    public final dagger.internal.Provider<notifications.Notifier> getDeviceModelInfoProvider() { return binding14; }
    /** Id 17, the OkHttp client builder (TLS 1.2). */
    public final dagger.internal.Provider<T6.t_2> getHttpClientBuilderProvider() { return binding17; }
    /** Ids 18, 21, 38 and 43, the Retrofit builders of the management, auth, sign-up and devices APIs. */
    public final dagger.internal.Provider<v7.S_2> getManagementRetrofitProvider() { return binding18; }
    public final dagger.internal.Provider<v7.S_2> getAuthRetrofitProvider() { return binding21; }
    public final dagger.internal.Provider<v7.S_2> getRegistrationRetrofitProvider() { return binding38; }
    public final dagger.internal.Provider<v7.S_2> getInventoryRetrofitProvider() { return binding43; }
    /** Id 3, the IdP client (ProviderFactory's JsonServiceClient). */
    public final dagger.internal.Provider<com.akamai.android.calviren.core.network.retrofit.IdpRepository> getJsonServiceClientProvider() { return apiServiceProvider; }
    /** Id 5, the settings repository (what ProviderFactory calls the device-info accessor). */
    public final dagger.internal.Provider<app.eaa.signal.ConnectionManager> getDeviceInfoAccessorProvider() { return settingsRepositoryProvider; }
    /** Id 23, the tunnel-token store. */
    public final dagger.internal.Provider<app.eaa.signal.KeyStore2> getKeyStore2Provider() { return tokenRepositoryProvider; }
    /** Id 25, the notification helper. */
    public final dagger.internal.Provider<app.auth2.AppCoreDependencies> getNotificationHelperProvider() { return binding25; }
    /** Id 28, the auth validation use case. */
    public final dagger.internal.Provider<app.auth2.ValidateAuthUseCase> getValidateAuthUseCaseProvider() { return binding28; }
    /** Id 31, the plain "prefs" SharedPreferences. */
    public final dagger.internal.Provider<SharedPreferences> getPreferencesProvider() { return binding31; }
    /** Id 35, the UTC time zone. */
    public final dagger.internal.Provider<kotlinx.datetime.TimeZone> getUtcTimeZoneProvider() { return binding35; }
    /** Id 50, the resources provider. */
    public final dagger.internal.Provider<core.ResourcesProvider> getResourcesProviderProvider() { return binding50; }
    /** Ids 53 to 58, the mTLS log upload: repository, service client, client, interceptor, certificate and key resources. */
    public final dagger.internal.Provider<app.eaa.signal.AgentSmithUploader> getMtlsRepositoryProvider() { return binding53; }
    public final dagger.internal.Provider<com.akamai.android.calviren.core.network.retrofit.DebugLogUploader> getMtlsServiceClientProvider() { return binding54; }
    public final dagger.internal.Provider<okhttp3.Call.Factory> getMtlsHttpClientProvider() { return binding55; }
    public final dagger.internal.Provider<okhttp3.logging.HttpLoggingInterceptor> getMtlsLoggingInterceptorProvider() { return binding56; }
    public final dagger.internal.Provider<Integer> getCertificateResIdProvider() { return binding57; }
    public final dagger.internal.Provider<Integer> getPrivateKeyResIdProvider() { return binding58; }

    /**
     * Sets EaaApplication's fields: the file log tree (id 10), the login-data seeding use case and
     * the app-state notification poster (id 12).
     */
    @Override
    public final void injectEaaApplication(com.akamai.android.calviren.EaaApplication application) {
        application.setFileLoggingTree((app.util2.FileLogTree) binding10.get());
        application.setSeedLoginData(seedLoginDataUseCase());
        application.setPostingAppStateNotifications((app.auth2.NotificationDeps) binding12.get());
    }

    /** BootUpReceiver's launcher of the VPN start work, over the application context. */
    public final repository.AppContextHolder appContextHolder() {
        Context context = this.appModule.a;
        t0.c_2.A(context);
        return new repository.AppContextHolder(context);
    }

    /**
     * The login-data seeding use case: the activation data store (whose preferences store caches
     * the auth) and the config provider (whose cache holds the ETP activation code).
     */
    public final app.auth2.SeedLoginDataCoroutine seedLoginDataUseCase() {
        return new app.auth2.SeedLoginDataCoroutine(activationDataStore(), configProvider());
    }

    /**
     * The sign-in's configuration holder over the encrypted settings: its cache holds the ETP
     * activation code that the login-data seeding saves again.
     */
    public final app.activation2.ConfigProvider configProvider() {
        return new app.activation2.ConfigProvider(preferencesStore());
    }

    // ProviderFactory's builder names for AppComponent's builders (the consumers' constructor types
    // say which is which; see /work/notes/graph-map.md).
    /** The IdP session store (SaveAuthDataUseCase, ValidateAuthUseCase and KeyStore2 take it). */
    public final DataStore settings() { return policyDataStore(); }
    /** The app-state repository that NotificationDeps posts the app-state notification from. */
    public final repository.DataStore deviceSettings() { return appStateRepository(); }

    private repository.DataStore appStateRepository;

    /**
     * The app-state repository, one for the process (over the IdP session store, the network, the
     * settings): the app-state notification, the VPN start work and the service read it.
     */
    public final synchronized repository.DataStore appStateRepository() {
        if (appStateRepository == null) {
            appStateRepository = repository.AppStateFlowsKt.appStateRepository(appModule.a, policyDataStore(),
                    (netstate.NetworkStateMonitor) clockSource.get(), (SettingsRepository) settingsRepositoryProvider.get());
        }
        return appStateRepository;
    }

    /** The VPN start work (IndexedRef 1), with what its start check reads. */
    public final com.akamai.android.calviren.core.vpn.service.LaunchVpnServiceWorker launchVpnServiceWorker(Context context, androidx.work.WorkerParameters workerParams) {
        EaaDatabase database = (EaaDatabase) databaseProvider.get();
        app.tunnel2.TunnelEndpointsRepository tunnelEndpoints = new app.tunnel2.TunnelEndpointsRepository(database.tunnelEndpointDao(), (kotlinx.serialization.json.Json) jsonProvider.get());
        return new com.akamai.android.calviren.core.vpn.service.LaunchVpnServiceWorker(context, workerParams, (netstate.NetworkStateMonitor) clockSource.get(),
                appStateRepository(), (SettingsRepository) settingsRepositoryProvider.get(), tunnelEndpoints, etpProfileService(), etpDnsService(), policyDataStore());
    }
    /** The DNS auth token repository that RegistrationRepository registers through. */
    public final DnsAuthTokenRepository registrationSettings() { return etpActivationService(); }
    /** The connector repository that AgentSmithUploader reads the connector and customer ids from. */
    public final app.coroutine.EtpConfigRepository mtlsConfig() { return authRepository(); }
    /** The device activator that AgentSmithUploader reads the device id from. */
    public final DeviceActivator mtlsDataRepository() { return cachedDeviceRepository(); }
    /**
     * The application log repository over diagnostic_logs (the settings whose minimum level filters
     * the entries, the DAO, the io dispatcher): SessionRunner writes its entries to it.
     */
    public static QueryTask configDao(AppComponent component) {
        EaaDatabase database = (EaaDatabase) component.databaseProvider.get();
        return new QueryTask(component.settingsRepositoryProvider.get(), database.diagnosticLogDao(), I_2.b);
    }
    /** The contract sync worker's repository (IndexedRef 0): the connector repository, authRepository(). */
    public final app.coroutine.EtpConfigRepository ucsRepository() { return authRepository(); }
    /** The log clean-up worker's use case (IndexedRef 2): the log files of the app context, aged by the clock, on io. */
    public final app.auth2.ClientConfig cleanUpLogFiles() {
        return new app.auth2.ClientConfig(appModule.a, (app.time.DateTimeProvider) dateTimeProvider.get(), I_2.b);
    }
    /** The ETP config sync worker's use case (IndexedRef 6). */
    public final app.auth2.SettingsCollector syncEtpConfigs() { return provideSyncEtpUseCase(this); }
    /** The policy document sync (IndexedRef 3; the settings' sync through ConfigProvider.source): the ETP policy repository, on io. */
    public final dagger.internal.Provider syncPolicyDocumentProvider = () -> new app.auth2.SyncPolicyDocument(etpDnsService(), I_2.b);
    /** The EPMS client certificate check (IndexedRef 4, 5) over the encrypted settings that keep ucs_activation_profile. */
    public final app.auth2.ValidateEpmsCertificateImpl validateEpmsCertificate() { return new app.auth2.ValidateEpmsCertificateImpl(preferencesStore()); }
    /** What the login screen's start resolves its login from: the certificate check, the app's preferences, the settings, the managed configuration and the session store. */
    public final app.state.ConnectivityStateProvider connectivityStateProvider() {
        return new app.state.ConnectivityStateProvider(validateEpmsCertificate(), new app.state.LoginResultProvider((ApplicationInfoDataStore) preferencesCacheProvider.get()),
                (SettingsRepository) settingsRepositoryProvider.get(), new app.state.ManagedConfig(appModule.a), settings());
    }
    /** The posture-signal worker's collaborators (IndexedRef 4): the sign-in state over the session store, the device posture, the DPS sender (DPS and CAS clients, bindings 33 and 34) and the IdP discovery refresh. */
    public final auth.AuthStateRepository authStateRepository() { return new auth.AuthStateRepository(settings()); }
    public final device.DevicePostureProvider devicePostureProvider() { Context context = this.appModule.a; t0.c_2.A(context); return new device.DevicePostureProvider(context); }
    public final app.signals.DeviceSignalsUseCase sendDevicePostureSignal() {
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        SettingsStore store = preferencesStore();
        kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
        app.activation2.ConfigProvider deviceInfo = new app.activation2.ConfigProvider(settingsRepository, store, devicePostureProvider(), io);
        app.eaa.signal.SignalForwarder forwarder = new app.eaa.signal.SignalForwarder((IdpRepository) apiServiceProvider.get(),
                new DpsServiceFactory(binding33, binding34), settingsRepository, new app.activation2.SessionRepository(store), deviceInfo);
        app.auth2.SessionRefreshUseCase binding = new app.auth2.SessionRefreshUseCase(cachedDeviceRepository(), settingsRepository, settingsDataSource(),
                new app.eaa.signal.TunnelTokensUseCase((KeyStore2) tokenRepositoryProvider.get()), new app.activation2.SessionRepository(store),
                new app.time.DateTimeProvider(), kotlinx.datetime.TimeZone.Companion.currentSystemDefault(), new w6.c_2());
        return new app.signals.DeviceSignalsUseCase(settingsRepository, cachedDeviceRepository(),
                new app.activation2.VpnMonitor(store, (EtpOnConRepository) etpNetworkServiceProvider.get(), new w6.c_2()), new app.time.DateTimeProvider(),
                forwarder, deviceInfo, binding, kotlinx.datetime.TimeZone.Companion.currentSystemDefault(), io);
    }
    public final app.auth2.RefreshDiscoveryDocumentImpl refreshDiscoveryDocument() {
        return new app.auth2.RefreshDiscoveryDocumentImpl((IdpRepository) apiServiceProvider.get(), (SettingsRepository) settingsRepositoryProvider.get());
    }
    /** SessionCleanupUseCase's notification store (ProviderFactory 61) over the in-memory connectionDao() (reading). */
    public static app.activation2.NotificationStore connectionDao(AppComponent component) {
        return new app.activation2.NotificationStore(((EaaInMemoryDatabase) component.inMemoryDatabaseProvider.get()).connectionDao());
    }
    /** What ComplianceChecker (binding 49, read by no file) is built over: the DNS-issue repository (reading). */
    public static app.activation2.DotDao complianceDao(AppComponent component) { return component.sessionConfigRepository(); }
    /** The remote-access policy store (AuthValidator, SessionCleanupUseCase). */
    public static app.eaa.signal.PolicyStore policyStore(AppComponent component) { return createPolicyRepository(component); }

    /**
     * The worker factory that WorkManager's configuration takes (Hilt's HiltWorkerFactory over the
     * map of worker class names to their assisted factories). Each assisted factory is the
     * single-checked IndexedRef that ProviderFactory serves for that worker.
     */
    public final androidx.hilt.work.HiltWorkerFactory workerFactory() {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap(7);
        map.put("com.akamai.android.calviren.core.sync.workers.EtpContractSynWorker", binding15);
        map.put("com.akamai.android.calviren.core.vpn.service.LaunchVpnServiceWorker", binding19);
        map.put("com.akamai.android.calviren.core.sync.workers.LogsCleanUpWorker", binding24);
        map.put("com.akamai.android.calviren.core.sync.workers.PolicyDocumentSyncWorker", binding26);
        map.put("com.akamai.android.calviren.core.sync.workers.SendDevicePostureSignalWorker", binding29);
        map.put("com.akamai.android.calviren.core.sync.workers.SendUcsInventoryWorker", binding41);
        map.put("com.akamai.android.calviren.core.sync.workers.SyncEtpConfigsWorker", binding45);
        return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
    }

    /**
     * Sets up 64 provider fields, one for each id from 0 to 63, with every id used exactly once.
     * Assignment does not follow id order: 4 comes before 3, 6 before 5, 11 before 10 and 53
     * before 52. A new binding needs an id that no field uses yet.
     */
    public AppComponent(D5.b_2 appModule, ServiceModule serviceModule) {
        this.appModule = appModule;
        this.serviceModule = serviceModule;
        // Each provider resolves its binding by id through the switching provider.
        jsonProvider = M5.a_2.a(new ProviderFactory(this, 0));
        sharedPreferencesProvider = M5.a_2.a(new ProviderFactory(this, 1));
        inMemoryDatabaseProvider = M5.a_2.a(new ProviderFactory(this, 2));
        binding4 = M5.a_2.a(new ProviderFactory(this, 4));
        apiServiceProvider = M5.a_2.a(new ProviderFactory(this, 3));
        binding6 = M5.a_2.a(new ProviderFactory(this, 6));
        settingsRepositoryProvider = M5.a_2.a(new ProviderFactory(this, 5));
        seedingConfigParserProvider = M5.a_2.a(new ProviderFactory(this, 7));
        seedingNetworkServiceProvider = M5.a_2.a(new ProviderFactory(this, 8));
        dateTimeProvider = M5.a_2.a(new ProviderFactory(this, 9));
        binding11 = M5.a_2.a(new ProviderFactory(this, 11));
        binding10 = M5.a_2.a(new ProviderFactory(this, 10));
        deviceCapabilitiesProvider = M5.a_2.a(new ProviderFactory(this, 13));
        binding14 = M5.a_2.a(new ProviderFactory(this, 14));
        binding12 = M5.a_2.a(new ProviderFactory(this, 12));
        binding17 = M5.a_2.a(new ProviderFactory(this, 17));
        binding18 = M5.a_2.a(new ProviderFactory(this, 18));
        configNetworkServiceProvider = M5.a_2.a(new ProviderFactory(this, 16));
        // From here on some fields wrap their provider through M5.e_2.a (SingleCheck) instead of
        // M5.a_2.a (DoubleCheck). Keep the wrapper each field already has when moving lines around.
        binding15 = M5.e_2.a(new ProviderFactory(this, 15));
        binding21 = M5.a_2.a(new ProviderFactory(this, 21));
        etpNetworkServiceProvider = M5.a_2.a(new ProviderFactory(this, 20));
        databaseProvider = M5.a_2.a(new ProviderFactory(this, 22));
        tokenRepositoryProvider = M5.a_2.a(new ProviderFactory(this, 23));
        binding19 = M5.e_2.a(new ProviderFactory(this, 19));
        binding25 = M5.a_2.a(new ProviderFactory(this, 25));
        binding24 = M5.e_2.a(new ProviderFactory(this, 24));
        binding28 = M5.a_2.a(new ProviderFactory(this, 28));
        binding27 = M5.a_2.a(new ProviderFactory(this, 27));
        binding26 = M5.e_2.a(new ProviderFactory(this, 26));
        binding31 = M5.a_2.a(new ProviderFactory(this, 31));
        preferencesCacheProvider = M5.a_2.a(new ProviderFactory(this, 30));
        binding33 = M5.a_2.a(new ProviderFactory(this, 33));
        binding34 = M5.a_2.a(new ProviderFactory(this, 34));
        contractSourceProvider = M5.e_2.a(new ProviderFactory(this, 32));
        binding35 = M5.a_2.a(new ProviderFactory(this, 35));
        configParserProvider = M5.a_2.a(new ProviderFactory(this, 36));
        binding38 = M5.a_2.a(new ProviderFactory(this, 38));
        deviceNetworkServiceProvider = M5.a_2.a(new ProviderFactory(this, 37));
        keyPairFactoryProvider = M5.a_2.a(new ProviderFactory(this, 39));
        eventReporterProvider = M5.a_2.a(new ProviderFactory(this, 40));
        binding29 = M5.e_2.a(new ProviderFactory(this, 29));
        binding43 = M5.a_2.a(new ProviderFactory(this, 43));
        networkServiceProvider = M5.a_2.a(new ProviderFactory(this, 42));
        packageInfoProvider = M5.a_2.a(new ProviderFactory(this, 44));
        binding41 = M5.e_2.a(new ProviderFactory(this, 41));
        binding45 = M5.e_2.a(new ProviderFactory(this, 45));
        binding46 = M5.a_2.a(new ProviderFactory(this, 46));
        binding47 = M5.a_2.a(new ProviderFactory(this, 47));
        binding48 = M5.a_2.a(new ProviderFactory(this, 48));
        binding50 = M5.a_2.a(new ProviderFactory(this, 50));
        binding49 = M5.a_2.a(new ProviderFactory(this, 49));
        binding51 = M5.a_2.a(new ProviderFactory(this, 51));
        binding56 = M5.a_2.a(new ProviderFactory(this, 56));
        binding57 = M5.a_2.a(new ProviderFactory(this, 57));
        binding58 = M5.a_2.a(new ProviderFactory(this, 58));
        binding55 = M5.a_2.a(new ProviderFactory(this, 55));
        binding54 = M5.a_2.a(new ProviderFactory(this, 54));
        binding53 = M5.a_2.a(new ProviderFactory(this, 53));
        binding52 = M5.a_2.a(new ProviderFactory(this, 52));
        binding59 = M5.a_2.a(new ProviderFactory(this, 59));
        binding60 = M5.a_2.a(new ProviderFactory(this, 60));
        binding61 = M5.a_2.a(new ProviderFactory(this, 61));
        binding62 = M5.a_2.a(new ProviderFactory(this, 62));
        binding63 = M5.a_2.a(new ProviderFactory(this, 63));
        contextHolder = new app.context.AppContextHolder(appModule.a, 0);
    }

    /**
     * Pairs the on-disk database's sync repository with ioDispatcher. checkNotNullParameter throws
     * if the database provider yields null, so no DAO is read from a null database.
     */
    public static app.eaa.signal.PolicyStore provideEntitlementDao(AppComponent component) {
        EaaDatabase database = (EaaDatabase) component.databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        TunnelStore syncRepository = database.tunnelEndpointDao();
        t0.c_2.A(syncRepository);
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new app.eaa.signal.PolicyStore(syncRepository, ioDispatcher);
    }

    /**
     * Constructs with 0 and then assigns dao, settingsRepository and ioDispatcher. All three are
     * set before the instance is returned, so no caller sees it partly wired.
     */
    public static LocalRepository provideLocalRepository(AppComponent component) {
        EaaDatabase database = (EaaDatabase) component.databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        TunnelStore syncRepository = database.tunnelEndpointDao();
        t0.c_2.A(syncRepository);
        SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        // settingsRepository is checked only after ioDispatcher is fetched, but a null from its
        // provider still fails before construction.
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        LocalRepository localRepository = new LocalRepository(0);
        localRepository.dao = syncRepository;
        localRepository.settingsRepository = settingsRepository;
        localRepository.ioDispatcher = ioDispatcher;
        return localRepository;
    }

    /**
     * Reads its DAO from inMemoryDatabaseProvider, not from the databaseProvider most other
     * builders use.
     */
    public static DatabaseHolder provideEtpDnsRepository(AppComponent component) {
        PolicyRepository etpDnsService = component.etpDnsService();
        EaaInMemoryDatabase database = (EaaInMemoryDatabase) component.inMemoryDatabaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        EtpDnsDao etpDnsDao = database.etpDnsDao();
        t0.c_2.A(etpDnsDao);
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        DatabaseHolder etpDnsRepository = new DatabaseHolder();
        etpDnsRepository.inMemoryDao = etpDnsDao;
        etpDnsRepository.ioDispatcher = ioDispatcher;
        // Observe the single stored row and combine it with the service status.
        N1.w_2 query = N1.w_2.c(0, "SELECT * FROM etp_dns_rpoto WHERE id = 1");
        String[] tables = {"etp_dns_rpoto"};
        QueryTask callable = new QueryTask(4, etpDnsDao, query);
        Flow rows = N1.g_2.a((EaaInMemoryDatabase_Impl) etpDnsDao.database, false, tables, callable);
        MappedFlow mappedRows = new MappedFlow(rows, 2);
        CombineTransform transform = new CombineTransform(3, null, 1);
        PolicyStateFlow status = etpDnsService.getPolicyFlow();
        // state merges the status of the etpDnsService built at the top of this method with the
        // mapped rows. That service is a fresh instance, not one shared with other callers.
        etpDnsRepository.state = new P_2(status, mappedRows, transform);
        return etpDnsRepository;
    }

    /**
     * SyncRepository is filled by field here. source is the date-time provider, store is the
     * preferences store, delegate is the settings repository, service is the ETP activation
     * service and state is ioDispatcher. seedingRepository() and entitlementRepository() put
     * different kinds of objects into the same fields, so what a SyncRepository holds depends on
     * which builder made it.
     */
    public static SyncRepository provideSyncRepository(AppComponent component) {
        DateTimeProvider dateTime = (DateTimeProvider) component.dateTimeProvider.get();
        SettingsStore preferencesStore = component.preferencesStore();
        SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
        DnsAuthTokenRepository etpActivationService = component.etpActivationService();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        SyncRepository syncRepository = new SyncRepository(0);
        syncRepository.source = dateTime;
        // preferencesStore has no null check here. preferencesStore() always returns a newly built
        // object.
        syncRepository.store = preferencesStore;
        syncRepository.delegate = settingsRepository;
        syncRepository.service = etpActivationService;
        syncRepository.state = ioDispatcher;
        return syncRepository;
    }

    /**
     * Periodic request for PolicyDocumentSyncWorker, repeating every 15 minutes (15 × 60 = 900
     * seconds).
     */
    public static WorkScheduler providePolicyDocumentSyncScheduler(AppComponent component) {
        Context context = component.appModule.a;
        t0.c_2.A(context);
        TimeUnit repeatUnit = TimeUnit.MINUTES;
        TimeUnit secondsUnit = TimeUnit.SECONDS;
        Z1.w_2 builder = new Z1.w_2(PolicyDocumentSyncWorker.class, 15L, repeatUnit);
        // The worker class given here and the name string on the return line must name the same
        // worker. The other three schedulers follow the same pattern.
        androidx.work.Data inputData = t0.c_2.N(Reflection.getOrCreateKotlinClass(PolicyDocumentSyncWorker.class));
        builder.b.input = inputData;
        androidx.work.PeriodicWorkRequest request = builder.b();
        return new WorkScheduler("PolicyDocumentSyncWorker", request, context);
    }

    public static InventoryRepository provideInventoryRepository(AppComponent component) {
        SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
        DeviceActivator deviceRepository = component.cachedDeviceRepository();
        app.inventory.InventoryDataStore dataStore = component.inventoryDataStore();
        ApiClientHolder network = (ApiClientHolder) component.networkServiceProvider.get();
        // settingsBundle() builds its own deviceInfoStore and sessionConfigRepository, so none of
        // these are shared with the other arguments.
        i2.u_2 settingsBundle = component.settingsBundle();
        SettingsStore preferencesStore = component.preferencesStore();
        PackageInfo info = (PackageInfo) component.packageInfoProvider.get();
        String versionName;
        // A null PackageInfo and a null versionName both become "", so appVersion is never null.
        if (info == null || (versionName = info.versionName) == null) {
            versionName = "";
        }
        // VersionSupport.ensureSupported() comes before every Build.VERSION.RELEASE read in this
        // class.
        VersionSupport.ensureSupported();
        String release = Build.VERSION.RELEASE;
        String androidVersion = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(androidVersion, "androidVersion");
        InventoryRepository inventoryRepository = new InventoryRepository(0);
        inventoryRepository.settingsRepository = settingsRepository;
        inventoryRepository.deviceRepository = deviceRepository;
        inventoryRepository.dataStore = dataStore;
        inventoryRepository.network = network;
        inventoryRepository.settingsBundle = settingsBundle;
        inventoryRepository.preferencesStore = preferencesStore;
        inventoryRepository.appVersion = versionName;
        return inventoryRepository;
    }

    /**
     * Same 15-minute request as the policy scheduler, plus the builder.l() call before build().
     * None of the other three schedulers makes that call.
     */
    public static WorkScheduler provideDevicePostureSignalScheduler(AppComponent component) {
        Context context = component.appModule.a;
        t0.c_2.A(context);
        TimeUnit repeatUnit = TimeUnit.MINUTES;
        TimeUnit secondsUnit = TimeUnit.SECONDS;
        Z1.w_2 builder = new Z1.w_2(SendDevicePostureSignalWorker.class, 15L, repeatUnit);
        androidx.work.Data inputData = t0.c_2.N(Reflection.getOrCreateKotlinClass(SendDevicePostureSignalWorker.class));
        builder.b.input = inputData;
        builder.l();
        androidx.work.PeriodicWorkRequest request = builder.b();
        return new WorkScheduler("SendDevicePostureSignalWorker", request, context);
    }

    /**
     * Same 15-minute request shape, for EtpContractSynWorker. The name string keeps the worker's
     * spelling as it stands.
     */
    public static WorkScheduler provideEtpContractSyncScheduler(AppComponent component) {
        Context context = component.appModule.a;
        t0.c_2.A(context);
        TimeUnit repeatUnit = TimeUnit.MINUTES;
        TimeUnit secondsUnit = TimeUnit.SECONDS;
        Z1.w_2 builder = new Z1.w_2(EtpContractSynWorker.class, 15L, repeatUnit);
        androidx.work.Data inputData = t0.c_2.N(Reflection.getOrCreateKotlinClass(EtpContractSynWorker.class));
        builder.b.input = inputData;
        androidx.work.PeriodicWorkRequest request = builder.b();
        return new WorkScheduler("EtpContractSynWorker", request, context);
    }

    /**
     * All four ETP services are built fresh here, each with its own sessionConfigRepository and
     * preferencesStore. The use case therefore holds instances separate from any service created
     * elsewhere.
     */
    public static SettingsCollector provideSyncEtpUseCase(AppComponent component) {
        DnsAuthTokenRepository etpActivationService = component.etpActivationService();
        app.etp.EtpConfigRepository etpProfileService = component.etpProfileService();
        DotRepository etpConfigService = component.etpConfigService();
        PolicyRepository etpDnsService = component.etpDnsService();
        SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new SettingsCollector(etpActivationService, etpProfileService, etpConfigService, etpDnsService, settingsRepository, ioDispatcher);
    }

    public static WorkScheduler provideSyncEtpConfigsScheduler(AppComponent component) {
        Context context = component.appModule.a;
        t0.c_2.A(context);
        TimeUnit repeatUnit = TimeUnit.MINUTES;
        TimeUnit secondsUnit = TimeUnit.SECONDS;
        Z1.w_2 builder = new Z1.w_2(SyncEtpConfigsWorker.class, 15L, repeatUnit);
        androidx.work.Data inputData = t0.c_2.N(Reflection.getOrCreateKotlinClass(SyncEtpConfigsWorker.class));
        builder.b.input = inputData;
        androidx.work.PeriodicWorkRequest request = builder.b();
        return new WorkScheduler("SyncEtpConfigsWorker", request, context);
    }

    /**
     * The unified-client setup that a sign-in runs once its auth data is saved: the device
     * activation use case below, and the ETP registration flow over the connector's ETP code, the
     * ETP registration and the browser.
     */
    public final app.auth2.SetupParams setupUnifiedClient() {
        app.registration.SwgRegistrationFlow flow = new app.registration.SwgRegistrationFlow(authRepository(),
                (RegistrationRepository) eventReporterProvider.get(), etpProfileService(), kotlinx.coroutines.Dispatchers.getIO());
        DeviceActivator etpRegistration = new DeviceActivator((SettingsRepository) settingsRepositoryProvider.get(), flow, new app.dialog.BrowserLauncher(appModule.a));
        return new app.auth2.SetupParams(provideActivateDeviceUseCase(this), etpRegistration);
    }

    /**
     * Takes remoteDeviceRepository, the one built from the device and config network services, not
     * cachedDeviceRepository.
     */
    public static ActivateDeviceUseCase provideActivateDeviceUseCase(AppComponent component) {
        return new ActivateDeviceUseCase(component.authRepository(), (SettingsRepository) component.settingsRepositoryProvider.get(), component.activationDataStore(), component.remoteDeviceRepository(), component.etpActivationService(), (RegistrationRepository) component.eventReporterProvider.get());
    }

    /**
     * localRepository comes from the database's localRepository(), not from
     * provideLocalRepository. CacheStore and JsonSerializer each take a value from jsonProvider,
     * so they see the same json only if that provider returns the same object.
     */
    public static ActivationRepository provideActivationRepository(AppComponent component) {
        EaaDatabase database = (EaaDatabase) component.databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        app.activation2.ConfigProvider localRepository = database.diagnosticLogDao();
        t0.c_2.A(localRepository);
        IdpRepository apiService = (IdpRepository) component.apiServiceProvider.get();
        TokenHelper mapper = new TokenHelper();
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) component.jsonProvider.get();
        CacheStore cacheStore = new CacheStore(json);
        DateTimeProvider dateTime = (DateTimeProvider) component.dateTimeProvider.get();
        kotlinx.serialization.json.Json serializerJson = (kotlinx.serialization.json.Json) component.jsonProvider.get();
        Intrinsics.checkNotNullParameter(serializerJson, "json");
        JsonSerializer jsonSerializer = new JsonSerializer();
        jsonSerializer.json = serializerJson;
        DataStore policyDataStore = component.policyDataStore();
        i2.k cacheRegistry = component.cacheRegistry();
        SyntheticIpRepository deviceProfileRepository = component.deviceProfileRepository();
        KeyStore2 tokenRepository = (KeyStore2) component.tokenRepositoryProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
        SyncRepository seedingRepository = component.seedingRepository();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new ActivationRepository(localRepository, apiService, mapper, cacheStore, dateTime, jsonSerializer, policyDataStore, cacheRegistry, deviceProfileRepository, tokenRepository, settingsRepository, seedingRepository, ioDispatcher);
    }

    /**
     * Builds with the no-argument constructor and then sets a. contextHolder() below uses the
     * (context, 8) constructor instead.
     */
    public static D5.b_2 provideContextHolder(AppComponent component) {
        Context context = component.appModule.a;
        t0.c_2.A(context);
        w6.d_2 defaultDispatcher = I_2.a;
        t0.c_2.A(defaultDispatcher);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        D5.b_2 contextHolder = new D5.b_2();
        contextHolder.a = context;
        return contextHolder;
    }

    /**
     * Session config is read through the in-memory database's sessionDao.
     * dataStoreConfigRepository() uses another DotDao constructor, built over the policy
     * data store and the entitlement repository.
     */
    public final DotDao sessionConfigRepository() {
        EaaInMemoryDatabase database = (EaaInMemoryDatabase) inMemoryDatabaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        app.activation2.EtpIssueDao sessionDao = database.etpIssueDao();
        t0.c_2.A(sessionDao);
        TokenHelper mapper = new TokenHelper();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new DotDao(sessionDao, ioDispatcher);
    }

    public final i2.u_2 settingsBundle() {
        return new i2.u_2((SettingsRepository) settingsRepositoryProvider.get(), deviceInfoStore(), sessionConfigRepository());
    }

    /**
     * Each registry gets its own empty list in f, so entries added through one instance are not
     * seen by another built here.
     */
    public final i2.k cacheRegistry() {
        EaaDatabase database = (EaaDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        app.activation2.TunnelInfo cacheStore = database.syntheticIpDao();
        t0.c_2.A(cacheStore);
        new ModuleDescriptor(4);
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        i2.k cacheRegistry = new i2.k();
        cacheRegistry.b = cacheStore;
        cacheRegistry.e = ioDispatcher;
        cacheRegistry.f = new ArrayList<>();
        return cacheRegistry;
    }

    /**
     * Profile data comes from the on-disk database's profileDao, while the config repository is
     * the session one from the in-memory database.
     */
    public final PolicyRepository etpDnsService() {
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        DotDao configRepository = sessionConfigRepository();
        EtpOnConRepository etpNetworkService = (EtpOnConRepository) etpNetworkServiceProvider.get();
        SettingsStore preferencesStore = preferencesStore();
        EaaDatabase database = (EaaDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        app.activation2.DatabaseRepository profileDao = database.etpPolicyDao();
        t0.c_2.A(profileDao);
        DateTimeProvider dateTime = (DateTimeProvider) dateTimeProvider.get();
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) jsonProvider.get();
        VersionSupport.ensureSupported();
        String release = Build.VERSION.RELEASE;
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new PolicyRepository(settingsRepository, configRepository, etpNetworkService, preferencesStore, profileDao, dateTime, json, ioDispatcher);
    }

    /**
     * Fresh store over the json and SharedPreferences values from the providers. Both are
     * null-checked before the store is built, and one serializer is set for each stored type.
     */
    public final SettingsStore preferencesStore() {
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) jsonProvider.get();
        SharedPreferences preferences = (SharedPreferences) sharedPreferencesProvider.get();
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(preferences, "sharedPreferences");
        SettingsStore preferencesStore = new SettingsStore();
        preferencesStore.encryptor = json;
        preferencesStore.prefs = preferences;
        preferencesStore.authKeyType = app.cas.model.EtpAuthenticationKey.Companion.serializer();
        // clientCredentialsSerializer: SettingsStore keeps no slot for it (ClientCredentials reads itself).
        // deviceIdentitySerializer, deviceStateSerializer, storedConfigSerializer: no slot in SettingsStore.
        preferencesStore.profileKeyType = app.ucs.StoredActivationProfile.Companion.serializer();
        // activationCodeSerializer: the ETP activation code is kept by the config provider, not here.
        return preferencesStore;
    }

    /**
     * The log-out of a session the IdP ended (FinishSessionCoroutine.kt): the VPN, the session
     * store, the IdP log-out, the in-memory session cache and the notifications.
     */
    public final DotDao finishSessionUseCase() {
        w6.c_2 io = I_2.b;
        EaaInMemoryDatabase inMemory = (EaaInMemoryDatabase) inMemoryDatabaseProvider.get();
        app.auth2.LogoutRepository logout = new app.auth2.LogoutRepository((IdpRepository) apiServiceProvider.get(),
                (SettingsRepository) settingsRepositoryProvider.get(), settings(), preferencesStore(), io);
        return new DotDao(new app.context.AppContextHolder(appModule.a, 5), settings(), logout,
                new app.activation2.TableRepository(inMemory.globalVariablesDao(), io), (notifications.Notifier) notifierProvider.get(), io);
    }

    public final DotDao dataStoreConfigRepository() {
        DataStore dataStore = policyDataStore();
        SyncRepository entitlementRepository = entitlementRepository();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new DotDao(dataStore, entitlementRepository, ioDispatcher);
    }

    public final SyntheticIpRepository deviceProfileRepository() {
        EaaDatabase database = (EaaDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        app.activation2.SyntheticIpSwgDao deviceRepository = database.syntheticIpSwgDao();
        t0.c_2.A(deviceRepository);
        ModuleDescriptor descriptor = new ModuleDescriptor(4);
        TokenHelper mapper = new TokenHelper();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new SyntheticIpRepository(deviceRepository, descriptor, mapper, ioDispatcher);
    }

    public final DeviceActivator remoteDeviceRepository() {
        return new DeviceActivator((ApiWrapper) deviceNetworkServiceProvider.get(),
                (ConnectorApiCache) configNetworkServiceProvider.get(), preferencesStore(), (KeyPairFactory) keyPairFactoryProvider.get());
    }

    public final app.coroutine.EtpConfigRepository authRepository() {
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        SettingsStore preferencesStore = preferencesStore();
        ConnectorApiCache configNetworkService = (ConnectorApiCache) configNetworkServiceProvider.get();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new app.coroutine.EtpConfigRepository(settingsRepository, preferencesStore, configNetworkService, ioDispatcher);
    }

    /**
     * Built from preferencesCacheProvider and the app context rather than from network services.
     */
    public final DeviceActivator cachedDeviceRepository() {
        ApplicationInfoDataStore preferencesCache = (ApplicationInfoDataStore) preferencesCacheProvider.get();
        Context context = this.appModule.a;
        t0.c_2.A(context);
        return new DeviceActivator(preferencesCache, context);
    }

    /**
     * One call builds deviceInfoStore() twice: once directly and once inside settingsBundle().
     */
    public final app.inventory.InventoryDataStore inventoryDataStore() {
        return new app.inventory.InventoryDataStore(deviceInfoStore(), policyDataStore(), settingsBundle(), (DeviceCapabilities) deviceCapabilitiesProvider.get(), (SettingsRepository) settingsRepositoryProvider.get());
    }

    /**
     * The scheduler comes from the in-memory database. Each call also builds its own
     * seedingRepository. activationDataStore and enrollmentRepository pass this store and a
     * separate seedingRepository(), so they hold two different seeding repositories.
     */
    public final DataStore policyDataStore() {
        SettingsStore preferencesStore = preferencesStore();
        EaaInMemoryDatabase database = (EaaInMemoryDatabase) inMemoryDatabaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        app.activation2.AuthStateDao scheduler = database.authStateDao();
        t0.c_2.A(scheduler);
        IdpRepository apiService = (IdpRepository) apiServiceProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        SyncRepository seedingRepository = seedingRepository();
        DateTimeProvider dateTime = (DateTimeProvider) dateTimeProvider.get();
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new DataStore(preferencesStore, scheduler, apiService, settingsRepository, seedingRepository, dateTime, ioDispatcher);
    }

    public final DataStore activationDataStore() {
        return new DataStore((IdpRepository) apiServiceProvider.get(),
                (EtpOnConRepository) etpNetworkServiceProvider.get(), (RegistrationTokenParser) configParserProvider.get(), cachedDeviceRepository(), policyDataStore(),
                (SettingsRepository) settingsRepositoryProvider.get(), seedingRepository(), preferencesStore());
    }

    /**
     * Here source is a Mapper, store is the seeding config parser, delegate is the preferences
     * store, service is the seeding network service and state is the settings repository. The
     * three provider values are null-checked, but preferencesStore is not.
     */
    public final SyncRepository seedingRepository() {
        TokenHelper mapper = new TokenHelper();
        SeedingConfigParser seedingConfigParser = (SeedingConfigParser) seedingConfigParserProvider.get();
        SettingsStore preferencesStore = preferencesStore();
        SeedingTokenClient seedingNetworkService = (SeedingTokenClient) seedingNetworkServiceProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        Intrinsics.checkNotNullParameter(seedingConfigParser, "seedingConfigParser");
        Intrinsics.checkNotNullParameter(seedingNetworkService, "seedingNetworkService");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        SyncRepository syncRepository = new SyncRepository(0);
        syncRepository.source = mapper;
        syncRepository.store = seedingConfigParser;
        syncRepository.delegate = preferencesStore;
        syncRepository.service = seedingNetworkService;
        syncRepository.state = settingsRepository;
        return syncRepository;
    }

    public final app.etp.EtpConfigRepository etpProfileService() {
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        DotDao configRepository = sessionConfigRepository();
        EtpOnConRepository etpNetworkService = (EtpOnConRepository) etpNetworkServiceProvider.get();
        SettingsStore preferencesStore = preferencesStore();
        EaaDatabase database = (EaaDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        app.activation2.EtpConfigDao deviceInfoStore = database.etpConfigDao();
        t0.c_2.A(deviceInfoStore);
        DateTimeProvider dateTime = (DateTimeProvider) dateTimeProvider.get();
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) jsonProvider.get();
        VersionSupport.ensureSupported();
        String release = Build.VERSION.RELEASE;
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new app.etp.EtpConfigRepository((app.eaa.signal.ConnectionManager) settingsRepository, configRepository, etpNetworkService, preferencesStore, deviceInfoStore, dateTime, json, new dispatchers.IoDispatcher());
    }

    public final DeviceInfoStore deviceInfoStore() {
        Context context = this.appModule.a;
        t0.c_2.A(context);
        return new DeviceInfoStore(context);
    }

    public final SettingsDataSource settingsDataSource() {
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        VersionSupport.ensureSupported();
        String release = Build.VERSION.RELEASE;
        // Throws if Build.VERSION.INCREMENTAL is null, even though the value is not passed on.
        Intrinsics.checkNotNullExpressionValue(Build.VERSION.INCREMENTAL, "INCREMENTAL");
        Context context = this.appModule.a;
        t0.c_2.A(context);
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new SettingsDataSource(settingsRepository, context, ioDispatcher);
    }

    public final EnrollmentRepository enrollmentRepository() {
        return new EnrollmentRepository((IdpRepository) apiServiceProvider.get(), (ContractSource) contractSourceProvider.get(),
                (SettingsRepository) settingsRepositoryProvider.get(), policyDataStore(), seedingRepository());
    }

    public final D5.b_2 contextHolder() {
        Context context = this.appModule.a;
        t0.c_2.A(context);
        return new D5.b_2(context, 8);
    }

    /**
     * source holds a settings bundle wrapping binding6's value, store is the preferences store,
     * delegate is the entitlement DAO and service is ioDispatcher. state ends up as a flow over
     * the entitlement row with id 1.
     */
    public final SyncRepository entitlementRepository() {
        androidx.datastore.core.DataStore workSource = (androidx.datastore.core.DataStore) binding6.get();
        i2.u_2 settingsBundle = new i2.u_2(workSource);
        SettingsStore preferencesStore = preferencesStore();
        EaaInMemoryDatabase database = (EaaInMemoryDatabase) inMemoryDatabaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        EntitlementHolder entitlementDao = database.entitlementDao();
        t0.c_2.A(entitlementDao);
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        SyncRepository syncRepository = new SyncRepository(0);
        syncRepository.source = settingsBundle;
        syncRepository.store = preferencesStore;
        syncRepository.delegate = entitlementDao;
        syncRepository.service = ioDispatcher;
        // Observe the single stored entitlement row.
        N1.w_2 query = N1.w_2.c(0, "SELECT * FROM entitlement WHERE id = 1");
        String[] tables = {"entitlement"};
        QueryTask callable = new QueryTask(6, entitlementDao, query);
        Flow rows = N1.g_2.a((EaaInMemoryDatabase_Impl) entitlementDao.database, false, tables, callable);
        syncRepository.state = new MappedFlow(rows, 6);
        return syncRepository;
    }

    /**
     * Takes cachedDeviceRepository, built from the preferences cache and context, not
     * remoteDeviceRepository.
     */
    public final DnsAuthTokenRepository etpActivationService() {
        EtpOnConRepository etpNetworkService = (EtpOnConRepository) etpNetworkServiceProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        DeviceActivator deviceRepository = cachedDeviceRepository();
        DotDao configRepository = sessionConfigRepository();
        SettingsStore preferencesStore = preferencesStore();
        DateTimeProvider dateTime = (DateTimeProvider) dateTimeProvider.get();
        VersionSupport.ensureSupported();
        String release = Build.VERSION.RELEASE;
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new DnsAuthTokenRepository(etpNetworkService, settingsRepository, deviceRepository, configRepository, preferencesStore, dateTime, ioDispatcher);
    }

    /**
     * Holds two DotDao instances: the session one from the in-memory database and the
     * stored one from the on-disk database's configRepository().
     */
    public final DotRepository etpConfigService() {
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        DotDao configRepository = sessionConfigRepository();
        EtpOnConRepository etpNetworkService = (EtpOnConRepository) etpNetworkServiceProvider.get();
        SettingsStore preferencesStore = preferencesStore();
        EaaDatabase database = (EaaDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(database, "database");
        DotDao storedConfigRepository = database.etpDotDao();
        t0.c_2.A(storedConfigRepository);
        DateTimeProvider dateTime = (DateTimeProvider) dateTimeProvider.get();
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) jsonProvider.get();
        VersionSupport.ensureSupported();
        String release = Build.VERSION.RELEASE;
        w6.c_2 ioDispatcher = I_2.b;
        t0.c_2.A(ioDispatcher);
        return new DotRepository(settingsRepository, configRepository, etpNetworkService, preferencesStore, storedConfigRepository, dateTime, json, ioDispatcher);
    }
    // ---- The graph as MyVpnService.initializeDependencies reads it (its own names for the
    // bindings above; each hands on to the binding or builder it stands for). Added by helper
    // "vpn"; the readings marked "reading" are taken from how the service uses the value.
    /** This component, read through a call: the providers below are lambdas in field initializers,
     * where javac refuses a direct read of a final field that the constructor assigns later. */
    private AppComponent self() { return this; }
    public final dagger.internal.Provider secureStorage = () -> self().tokenRepositoryProvider.get();
    public final dagger.internal.Provider settingsRepository = () -> self().settingsRepositoryProvider.get();
    public final dagger.internal.Provider inMemoryDatabase = () -> self().inMemoryDatabaseProvider.get();
    /** SessionRunner (id 48). */
    public final dagger.internal.Provider logger = () -> self().binding48.get();
    /** The app's strings (app.resources.ResourcesProvider over the application context; binding 50 is core.ResourcesProvider, the same context for the mTLS client). */
    public final dagger.internal.Provider routeTable = () -> new app.resources.ResourcesProvider(self().appModule.a);
    /** ValidateAuthUseCase (id 28). */
    public final dagger.internal.Provider policyCache = () -> self().binding28.get();
    /** The notifier (id 14, DeviceModelInfo = Notifier). */
    public final dagger.internal.Provider notifierProvider = () -> self().binding14.get();
    /** The remediation-response parser: the Json decoder (id 63) (reading). */
    public final dagger.internal.Provider registry = () -> self().binding63.get();
    /** Whether the device is online (the network-loss handling and the VPN start work read it). */
    public final dagger.internal.Provider clockSource = M5.a_2.a(() -> new netstate.NetworkStateMonitor(self().appModule.a));

    /** The ETP config repository (etpProfileService = app.etp.EtpConfigRepository). */
    public final app.etp.EtpConfigRepository buildSyncDataSource() { return (app.etp.EtpConfigRepository) (Object) etpProfileService(); }
    /** The ETP policy repository (etpDnsService = app.etp.PolicyRepository). */
    public final app.etp.PolicyRepository buildEtpRepository() { return (app.etp.PolicyRepository) (Object) etpDnsService(); }
    /** The DoT server repository (etpConfigService = app.etp.DotRepository). */
    public final app.etp.DotRepository buildPolicyClient() { return (app.etp.DotRepository) (Object) etpConfigService(); }
    /** The DNS-issue repository (sessionConfigRepository = DotDao over etp_issue). */
    public final app.activation2.DotDao buildEntitlementStore() { return (app.activation2.DotDao) (Object) sessionConfigRepository(); }
    /** The same issue repository, as the service's sessionRepository (reading). */
    public final app.activation2.DotDao buildDeviceRepository() { return buildEntitlementStore(); }
    /** The device activator (cachedDeviceRepository). */
    public final app.activation2.DeviceActivator buildLocalSignalSource() { return (app.activation2.DeviceActivator) (Object) cachedDeviceRepository(); }
    /** The synthetic-IP repository of the SWG table (deviceProfileRepository). */
    public final app.eaa.signal.SyntheticIpRepository buildContractRepository() { return (app.eaa.signal.SyntheticIpRepository) (Object) deviceProfileRepository(); }
    /** The launcher of the VPN start work. */
    public final repository.AppContextHolder buildContextHolder() { return appContextHolder(); }
    /** The policy settings repository over the ClientPolicy DataStore (id 6). */
    public final app.hostnames.SessionManager buildNetworkStatusRepository() { return new app.hostnames.SessionManager((androidx.datastore.core.DataStore) binding6.get()); }

    /**
     * The remote-access hostname syncer: a HostnameSyncer over the synthetic_ip_addresses DAO
     * (reading: the service keeps it as the tunnel holder's hostnames, which EtpStateLoader syncs).
     */
    public final app.hostnames.HostnameSyncer buildPolicyStore() {
        app.hostnames.HostnameSyncer syncer = new app.hostnames.HostnameSyncer();
        syncer.setFirst(new J2.HostnameDao(((EaaDatabase) databaseProvider.get()).syntheticIpDao()));
        // The addresses already taken (the sync adds the stored rows' and the new ones).
        syncer.setThird(new java.util.ArrayList<String>());
        return syncer;
    }
    /** The connection store: a VpnMonitor over the app context (whether there is a network) (reading). */
    public final app.activation2.VpnMonitor buildContextStore() { return new app.activation2.VpnMonitor(appModule.a); }

    public static repository.AppContextHolder createContextHolder(AppComponent component) { return component.appContextHolder(); }
    /** The remote-access policy store over the tunnel endpoints DAO (ProviderFactory's policyStore(c)). */
    public static app.eaa.signal.PolicyStore createPolicyRepository(AppComponent component) {
        return new app.eaa.signal.PolicyStore(((EaaDatabase) component.databaseProvider.get()).tunnelEndpointDao(), I_2.b);
    }
    /** The DNS token source: a ConfigProvider over the DNS auth token repository (etpActivationService). */
    public static app.activation2.ConfigProvider createDeviceStateRepository(AppComponent component) {
        return app.etp.DnsTokenJoinsKt.dnsTokenSource((app.etp.DnsAuthTokenRepository) (Object) component.etpActivationService());
    }
    /** The DNS transport protocol repository (etp_dns_rpoto, in-memory), which DnsTransportStarter writes. */
    public static app.activation2.DatabaseHolder createDnsRepository(AppComponent component) {
        return provideEtpDnsRepository(component);
    }
    public static app.activation2.WorkScheduler createSyncEtpConfigsWork(AppComponent component) { return (app.activation2.WorkScheduler) (Object) provideSyncEtpConfigsScheduler(component); }
    public static app.activation2.WorkScheduler createSendDevicePostureSignalWork(AppComponent component) { return (app.activation2.WorkScheduler) (Object) provideDevicePostureSignalScheduler(component); }
    public static app.activation2.WorkScheduler createPolicyDocumentSyncWork(AppComponent component) { return (app.activation2.WorkScheduler) (Object) providePolicyDocumentSyncScheduler(component); }
    public static app.activation2.WorkScheduler createEtpContractSyncWork(AppComponent component) { return (app.activation2.WorkScheduler) (Object) provideEtpContractSyncScheduler(component); }
    /** The client-info role of inventory.InventoryRepository: the app's version (EtpStateLoader reads it into GlobalState). */
    public static inventory.InventoryRepository createClientInfoProvider(AppComponent component) {
        inventory.InventoryRepository info = new inventory.InventoryRepository(1);
        info.version = app.util3.ComposeUtils.getVersionName(component.appModule.a);
        return info;
    }
    // The service stores the four values below and nothing reads them yet (readings, helper "vpn").
    /** The tunnel coordinator: the DNS token source, the DNS-issue repository, the hostnames, the synthetic IPs and the tunnel tokens (as vpnThreadManager holds them). */
    public final tunnelio.DataStore buildCoordinator() {
        return new tunnelio.DataStore(null, createDeviceStateRepository(this), buildEntitlementStore(), buildPolicyStore(), buildContractRepository(), (app.eaa.signal.KeyStore2) secureStorage.get());
    }
    /** The same coordinator, as the service's threadManager. */
    public final tunnelio.DataStore buildUpdateCoordinator() { return buildCoordinator(); }
    /** The EPMS certificate activation of an ETP client (TryToActivateEpmsCertificateIfNotUseCase). */
    public static app.auth2.TryToActivateEpmsCertificateIfNotUseCase createSeedingManager(AppComponent component) {
        return new app.auth2.TryToActivateEpmsCertificateIfNotUseCase(component.validateEpmsCertificate(), component.remoteDeviceRepository(), component.preferencesStore());
    }
    /** The service component (ServiceComponentBuilderEntryPoint, J5.g_2): a StorageHolder over this component, for MyVpnService. */
    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) { return this; }
            @Override
            public dagger.hilt.android.components.ServiceComponent build() { return new StorageHolder(AppComponent.this); }
        };
    }
    /** ServerListLoader over the session store (settings()) and the settings repository. */
    public final dagger.internal.Provider telemetrySink = () -> new app.auth2.ServerListLoader(self().settings(), (app.settings.SettingsRepository) self().settingsRepositoryProvider.get());

    /**
     * ActivityRetainedComponentBuilderEntryPoint (J5.c_2): the builder of an activity's retained
     * component (ProviderHolder), which Hilt's activity managers call for MainActivity.
     */
    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return ActivityComponents.retainedComponentBuilder(this);
    }

    // ---- The graph as the first commit's view-model and activity components read it
    // (DataModule, ServiceSwitchProvider, ConnectionManagerProvider: a third naming scheme for the
    // bindings above). Each hands on to the binding or builder that the same slot of the view
    // model takes.
    /** The application context (DataModule, ServiceSwitchProvider and ConnectionManagerProvider read contextHolder.context). */
    public final app.context.AppContextHolder contextHolder;
    /** The VPN start check that VpnViewModel keeps (permissionChecker, serviceCallback), over the application context. */
    public static app.context.AppContextHolder newAppContextHolder(AppComponent component) { return new app.context.AppContextHolder(component.appModule.a, 5); }
    /** The ETP config sync use case (SyncViewModel's syncTrigger, VpnViewModel's settingsCollector). */
    public static SettingsCollector settingsCollector(AppComponent component) { return provideSyncEtpUseCase(component); }
    /** The device activator (a ConfigProvider's source). */
    public final DeviceActivator deviceActivator() { return cachedDeviceRepository(); }
    /** The session store as the view-model graph's state store (VpnViewModel's dataStore and the inventory repository's store). */
    @SuppressWarnings("unchecked")
    public final app.state.DataStore vpnDataStore() {
        Flow sessions = settings().getSessionFlow();
        return new app.state.DataStore(sessions, sessions);
    }
    /** The same store, under the name of VpnViewModel's first argument. */
    public final app.state.DataStore sessionDataStore() { return vpnDataStore(); }
    /** The app-state chain's config: the settings and the kept ETP activation code (the inventory repository's configProvider). */
    public final app.activation2.ConfigProvider policyConfigProvider() {
        app.activation2.ConfigProvider config = new app.activation2.ConfigProvider(0);
        config.settingsRepository = settingsRepositoryProvider.get();
        config.environment = appModule.a;
        config.dependency = ActivityComponents.activationCodes(preferencesStore());
        return config;
    }
    /** The network check (VpnMonitor over the application context). */
    public final app.activation2.VpnMonitor vpnMonitor() { return new app.activation2.VpnMonitor(appModule.a); }
    /** The schedulers VpnMonitor and the diagnostics read: policy document sync, ETP config sync, contract sync. */
    public static WorkScheduler syncWorkScheduler(AppComponent component) { return createPolicyDocumentSyncWork(component); }
    public static WorkScheduler refreshWorkScheduler(AppComponent component) { return createSyncEtpConfigsWork(component); }
    public static WorkScheduler cleanupWorkScheduler(AppComponent component) { return createEtpContractSyncWork(component); }
    public static WorkScheduler statusWorkScheduler(AppComponent component) { return createSyncEtpConfigsWork(component); }
    /** The activities of the application log (the Activity screen). */
    public static app.repository.ActivityRepository activityRepository(AppComponent component) {
        return new app.repository.ActivityRepository(((EaaDatabase) component.databaseProvider.get()).diagnosticLogDao(), kotlinx.coroutines.Dispatchers.getIO());
    }
}
