@file:Suppress("UNCHECKED_CAST")

package app.di

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.activation2.ConfigProvider
import app.activation2.DatabaseDao
import app.activation2.DatabaseRepository
import app.activation2.VpnMonitor
import app.activation2.WorkScheduler
import app.auth2.SaveAuthDataUseCase
import app.auth2.SessionRunner
import app.auth3.AuthCoordinator
import app.auth3.UserInfoLoader
import app.bridge.ServiceConnector
import app.context.AppContextHolder
import app.dispatch.IoDispatcher
import app.eaa.signal.SignalFlow
import app.hostnames.SessionManager
import app.inventory.InventoryRepository
import app.policy.ClientPolicy
import app.policy.SettingsStore
import app.ref.LazyRef
import app.settings.SettingsRepository
import app.store.AppSettingsStore
import com.akamai.android.calviren.MainActivity
import com.akamai.android.calviren.core.sync.workers.LogsCleanUpWorker
import com.akamai.android.calviren.core.sync.workers.SendUcsInventoryWorker
import dagger.MembersInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import feature.login.EtpCodeStore
import feature.login.LoginViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/*
 * The activity side of the application's Hilt graph, whose generated classes (ActivityRetainedC,
 * ActivityC, ViewModelC and their builders) the decompiled graph has under made-up names that
 * do not fit together (ProviderHolder is the retained component; ServiceRegistry, DataModule and
 * ServiceSwitchProvider build from a vocabulary that exists nowhere). Hilt's real managers drive
 * them: the application component builds the retained component (AppComponent
 * .retainedComponentBuilder), which builds this activity component, which injects MainActivity and
 * gives its view-model factory the keys and the view-model component.
 */

/** ActivityRetainedComponentBuilder: the retained component (ProviderHolder) of an activity. */
class RetainedComponentBuilder(private val singletonComponent: AppComponent) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

    override fun build(): dagger.hilt.android.components.ActivityRetainedComponent = ProviderHolder(singletonComponent)
}

/** The activity component: injects MainActivity and names the view models its factory makes. */
class ActivityGraph(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val retainedComponent: ProviderHolder,
    @JvmField val activity: Activity,
) : ActivityComponent, hostnames.ActivityScope, MembersInjector<MainActivity>, GeneratedComponent {

    /** ActivityComponentBuilder of the retained component. */
    class Builder(private val singletonComponent: AppComponent, private val retainedComponent: ProviderHolder) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): ActivityComponent = ActivityGraph(singletonComponent, retainedComponent, checkNotNull(activity) { "activity" })
    }

    /** The view models that the view-model component makes (the rest go to the default factory). */
    fun viewModelKeys(): Map<Class<*>, Boolean> = ViewModelGraph.keys().associateWith { true }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModelKeys(), builders.ViewModelComponentBuilder(singletonComponent, retainedComponent),
        )

    /** MainActivity's injected fields: the browser sign-in, the session store and the policy settings. */
    override fun injectMembers(instance: MainActivity) {
        val c = singletonComponent
        val context = c.appModule.a
        instance.authService = AuthCoordinator(
            c.settings(),
            c.configProvider(),
            c.settingsRepositoryProvider.get() as SettingsRepository,
            c.appContextHolder(),
            UserInfoLoader(),
            c.binding47.get() as SaveAuthDataUseCase,
            c.binding48.get() as SessionRunner,
            context,
            w6.c_2(),
        )
        instance.networkMonitor = c.settings()
        instance.wifiStateStore = SessionManager(c.binding6.get() as androidx.datastore.core.DataStore<ClientPolicy>)
    }
}

/** The view-model component: the providers of the view models that MainActivity's screens get. */
class ViewModelGraph(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val retainedComponent: ProviderHolder,
    @JvmField val savedStateHandle: SavedStateHandle?,
    @JvmField val viewModelLifecycle: ViewModelLifecycle?,
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
        val map = LinkedHashMap<Class<*>, javax.inject.Provider<ViewModel>>()
        map[VpnViewModel::class.java] = javax.inject.Provider<ViewModel> { vpnViewModel() }
        map[LoginViewModel::class.java] = javax.inject.Provider<ViewModel> { loginViewModel() }
        for ((modelClass, provider) in SCREEN_PROVIDERS) {
            map[modelClass] = javax.inject.Provider<ViewModel> { provider(singletonComponent) }
        }
        return map
    }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /** The main view model, from the component's stores (ServiceSwitchProvider id 4's arguments, as far as they exist). */
    fun vpnViewModel(): VpnViewModel {
        val c = singletonComponent
        val context: Context = c.appModule.a
        val io = IoDispatcher()
        val settingsRepository = c.settingsRepositoryProvider.get() as SettingsRepository
        val sessions = c.settings().sessionFlow as Flow<Any?>
        val sessionStore = app.state.DataStore(sessions, sessions)
        // The app-state chain starts from the inventory repository's store (the kept session) and
        // its config dependency (the kept activation code).
        val inventoryRepository = InventoryRepository(0)
        inventoryRepository.settingsRepository = settingsRepository
        inventoryRepository.dataStore = sessionStore
        inventoryRepository.configProvider = ConfigProvider(0).also {
            it.settingsRepository = settingsRepository
            it.environment = context
            it.dependency = activationCodes(c.preferencesStore())
        }
        val schedulers = AppSettingsStore(
            scheduler("SendUcsInventoryWorker", SendUcsInventoryWorker::class.java, 30L, TimeUnit.MINUTES, context),
            scheduler("LogsCleanUpWorker", LogsCleanUpWorker::class.java, 3L, TimeUnit.DAYS, context),
        )
        val vpnMonitor = VpnMonitor(
            AppComponent.createPolicyDocumentSyncWork(c),
            AppComponent.createSyncEtpConfigsWork(c),
            AppComponent.createEtpContractSyncWork(c),
        )
        val statusBridge = ServiceConnector(c.settings(), settingsRepository, io)
        val policyConfig = ConfigProvider(0).also {
            it.settingsRepository = settingsRepository
            it.source = c.cachedDeviceRepository()
            it.provider = c.appContextHolder()
            it.environment = context
            it.dependency = io
        }
        val databaseRepository = DatabaseRepository(policyConfig, ServiceConnector(settingsRepository, io), io)
        val monitorBridge = ServiceConnector(LazyRef(AppContextHolder(context, 5)), sessionStore, io)
        val databaseDao = DatabaseDao().also {
            it.settingsRepository = settingsRepository
            it.contextHolder = c.appContextHolder()
            it.context = context
            it.ioDispatcher = io
        }
        val notifierRef = LazyRef()
        notifierRef.value = c.notifierProvider.get()
        return VpnViewModel(
            sessionStore, inventoryRepository, settingsRepository, schedulers, vpnMonitor, statusBridge,
            databaseRepository, monitorBridge, LazyRef(AppContextHolder(context, 5)), policyConfig, databaseDao,
            sessionStore, AppComponent.provideSyncEtpUseCase(c), notifierRef, AppContextHolder(context, 5), io,
        )
    }

    /** The login screen's view model. */
    fun loginViewModel(): LoginViewModel = LoginViewModels.create(singletonComponent)

    companion object {
        /**
         * The providers of the main screen's view models (Activity, Diagnostics, Info, Settings),
         * which the main screen (di/MainContent.kt) adds when it is loaded, so that the login
         * screen's side of the graph builds without the main screen's files.
         */
        @JvmField
        val SCREEN_PROVIDERS: MutableMap<Class<*>, (AppComponent) -> ViewModel> = java.util.concurrent.ConcurrentHashMap()

        /** The view models that the view-model component makes. */
        @JvmStatic
        fun keys(): List<Class<*>> = listOf(VpnViewModel::class.java, LoginViewModel::class.java) + SCREEN_PROVIDERS.keys

        private fun scheduler(name: String, worker: Class<out androidx.work.ListenableWorker>, interval: Long, unit: TimeUnit, context: Context): WorkScheduler {
            val builder = Z1.w_2(worker, interval, unit)
            builder.b.input = t0.c_2.N(worker.kotlin)
            return WorkScheduler(name, builder.b(), context)
        }

        /** The kept ETP activation code ("" when none), again after every change of the encrypted settings. */
        @JvmStatic
        fun activationCodes(store: SettingsStore): SignalFlow {
            val codes = callbackFlow<Any?> {
                val reader = EtpCodeStore(store)
                send(reader.getSettings().etpCode)
                // Only a change of the code itself is read again: a read while other keys are
                // removed could meet the code half removed.
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == EtpCodeStore.KEY) launch { send(reader.getSettings().etpCode) }
                }
                val prefs = store.preferences
                prefs.registerOnSharedPreferenceChangeListener(listener)
                awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
            }.distinctUntilChanged()
            return object : SignalFlow, Flow<Any?> by codes {}
        }
    }
}
