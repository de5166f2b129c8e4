package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.auth2.LogoutCoroutine;
import app.auth2.SettingsCollector;
import app.bridge.ServiceConnector;
import app.context.AppContextHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.dispatch.IoDispatcher;
import app.eaa.signal.FlowMapper;
import app.eaa.signal.SignalFlow;
import app.flow.Channel2;
import app.flow.ChannelFactory;
import app.flow.Flow;
import app.flow.FlowDefaults;
import app.flow.FlowTransform;
import app.flow.MutableStateFlow;
import app.flow.SharingPolicy;
import app.flow.StateFlow;
import app.flowinternal.FlowCollector2;
import app.inventory.InventoryRepository;
import kotlin.jvm.internal.Intrinsics;
import logging.LogTags;
import app.ref.LazyRef;
import app.activation2.ConfigProvider;
import app.activation2.DatabaseDao;
import app.activation2.DatabaseRepository;
import app.activation2.VpnMonitor;
import app.settings.SettingsRepository;
import app.state.DataStore;
import app.store.AppSettingsStore;
import app.task.TaskState;

/**
 * Holds the flows the screen reads. Constructor parameters are stored in a fixed order that does
 * not follow the field names. Check the assignments below before reading any field. The names the
 * first commit's stage functions (ConnectionStageCoroutine.kt ... TunnelCoroutine.kt) read are in
 * VpnStageJoins.kt; the fields settingsRepository, threatProtectionSwitch, notifierRef and
 * connectionEventSink were connectionState, policyChecker, vpnStateFlow and vpnConnector, names
 * the stages use for other roles.
 */
public final class VpnViewModel extends ViewModel {
    public final SettingsRepository settingsRepository;
    public final AppSettingsStore clock;
    public final VpnMonitor workSchedulers;
    public final ServiceConnector statusBridge;
    public final DatabaseRepository serviceCallback2;
    public final ServiceConnector monitorBridge;
    public final LazyRef serviceCallback;
    public final ConfigProvider tunnelController;
    public final DatabaseDao threatProtectionSwitch;
    public final DataStore syncScheduler;
    public final SettingsCollector settingsCollector;
    public final LazyRef notifierRef;
    public final AppContextHolder permissionChecker;
    public final MutableStateFlow vpnStateFlowSource;
    public final MutableStateFlow connectionEventSource;
    public final MutableStateFlow connectionEventFlow;
    public final MutableStateFlow connectionEventSink;
    public final StateFlow logsCleaner;
    public final StateFlow isVpnActiveFlow;

    public VpnViewModel(
            DataStore dataStore,
            InventoryRepository inventoryRepository,
            SettingsRepository settingsRepository,
            AppSettingsStore appSettingsStore,
            VpnMonitor vpnMonitor,
            ServiceConnector vpnConnector,
            DatabaseRepository databaseRepository,
            ServiceConnector serviceConnector,
            LazyRef logsCleaner,
            ConfigProvider policyChecker,
            DatabaseDao databaseDao,
            DataStore dataStore2,
            SettingsCollector serviceCallback,
            LazyRef vpnStateFlow,
            AppContextHolder permissionChecker,
            IoDispatcher ioDispatcher) {
        super();
        // Only these two parameters are null-checked. The other dependencies are stored as given.
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.settingsRepository = settingsRepository;
        this.clock = appSettingsStore;
        this.workSchedulers = vpnMonitor;
        this.statusBridge = vpnConnector;
        this.serviceCallback2 = databaseRepository;
        this.monitorBridge = serviceConnector;
        this.serviceCallback = logsCleaner;
        this.tunnelController = policyChecker;
        this.threatProtectionSwitch = databaseDao;
        this.syncScheduler = dataStore2;
        this.settingsCollector = serviceCallback;
        this.notifierRef = vpnStateFlow;
        this.permissionChecker = permissionChecker;
        // Both fields share one flow, so an emission through either field reaches collectors of
        // the other.
        MutableStateFlow SharedFlow = ChannelFactory.create(1, 0, 6);
        this.vpnStateFlowSource = SharedFlow;
        this.connectionEventSource = SharedFlow;
        // connectionEventFlow and connectionEventSink also share one flow, separate from the pair above.
        MutableStateFlow SharedFlow2 = ChannelFactory.create(1, 0, 6);
        this.connectionEventFlow = SharedFlow2;
        this.connectionEventSink = SharedFlow2;
        DataStore inventoryState = (DataStore) inventoryRepository.dataStore;
        ConfigProvider inventoryConfig = (ConfigProvider) inventoryRepository.configProvider;
        // The combined inventory stream joins the inventory state with the config dependency
        // through this request handler.
        VpnRequestHandler requestHandler = new VpnRequestHandler(inventoryRepository, null, 3);
        FlowTransform combined1 = new FlowTransform(
                (SignalFlow) inventoryState.stateFlow,
                (SignalFlow) inventoryConfig.dependency,
                requestHandler
        );
        LogoutCoroutine logoutCoroutine = new LogoutCoroutine(inventoryRepository, null);
        int dispatcherId = FlowDefaults.index;
        // Flattens the combined stream through the logout coroutine in the empty context.
        // VpnStateTransform then maps the result.
        FlowCollector2 flattenFlow = new FlowCollector2(
                new VpnRequestHandler(logoutCoroutine, null),
                combined1,
                EmptyCoroutineContext.INSTANCE,
                -2,
                1
        );
        VpnStateTransform vpnStateTransform = new VpnStateTransform(this, null);
        Channel2 mappedFlow1 = new Channel2(flattenFlow, vpnStateTransform, 1);
        // Upstream work runs on the IO dispatcher, while sharing happens in viewModelScope.
        Flow flowOn = ChannelFactory.flowOn(mappedFlow1, ioDispatcher);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        SharingPolicy sharingPolicy = SharingPolicy.create(2);
        TaskState initialState = TaskState.INITIAL;
        // Starts at TaskState.INITIAL and then holds the latest mapped value. It must be assigned
        // before isVpnActiveFlow, which reads it.
        this.logsCleaner = ChannelFactory.stateIn(flowOn, viewModelScope, sharingPolicy, initialState);
        FlowMapper mapFn = new FlowMapper(3, null, 3);
        // Joins dataStore.state with logsCleaner and reports false until the first joined value
        // arrives.
        this.isVpnActiveFlow = ChannelFactory.stateIn(
                ChannelFactory.asFlow(
                        new FlowTransform((Flow) dataStore.state, this.logsCleaner, mapFn)
                ),
                ViewModelKt.getViewModelScope(this),
                SharingPolicy.create(2),
                Boolean.FALSE
        );
        // The app state that MainActivity follows (login screen, main screen) and the session
        // events it acts on.
        this.appState = this.logsCleaner;
        this.sessionState = this.connectionEventFlow;
        this.screenStates = new MainScreenStates(this);
        this.applicationState = screenStates.getApplicationState();
        this.protectionState = screenStates.getProtectionState();
        this.eaaToggleState = screenStates.getEaaToggleState();
    }

    /** The main screen's states (its top bar and status banners), derived from the app state. */
    public final MainScreenStates screenStates;
    public final kotlinx.coroutines.flow.StateFlow applicationState;
    public final kotlinx.coroutines.flow.StateFlow protectionState;
    public final kotlinx.coroutines.flow.StateFlow eaaToggleState;

    /** The app state (app.ztc.model.AppState: the login result, TaskState.INITIAL before the first one). */
    public final StateFlow appState;

    /** The session events (a data clear, a log-out) that MainActivity restarts on. */
    public final MutableStateFlow sessionState;

    /**
     * Fire and forget. The job belongs to viewModelScope and is cancelled when the model is
     * cleared.
     */
    public final void startVpn() {
        LogTags.INSTANCE.log("startVpn");
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        StartVpnCoroutine startVpnCoroutine = new StartVpnCoroutine(this, null);
        CoroutineLauncher.launch(viewModelScope, null, 0, startVpnCoroutine, 3);
    }

    /** The answers to the app's permission requests, for MainActivity to act on. */
    public final kotlinx.coroutines.flow.MutableSharedFlow permissionState =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    /** Whether notifications may be posted, as MainActivity reports it on each resume. */
    public final PermissionStateFlow notificationPermission = new PermissionStateFlow(
            kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new app.ztc.model.PostNotification(true)));

    /** What the activity's resume check waits for (WaitForStateCoroutine): the app state's first login result. */
    public final AppStateAwaiter stateHolder = new AppStateAwaiter(this);

    /** Reports the answer to a permission request made by the screen. */
    public final void permissionGrantedResult(com.akamai.android.calviren.core.model.Permission permission) {
        permissionState.tryEmit(permission);
    }

    /** The status banner's "try again": starts the VPN again. */
    public final void tryToResolveIssues() {
        startVpn();
    }

    /** Turns threat protection back on (the status banner's action); the VPN starts with it. */
    public final void enableThreadProtection() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new EnableFeatureCoroutine(this, true, null), 3);
    }

    /** Turns remote access back on (the status banner's action); the VPN starts with it. */
    public final void enableProxy() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new EnableFeatureCoroutine(this, false, null), 3);
    }
}
