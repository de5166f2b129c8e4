/*
 * Runs the app's main screen; the constructor only stores what getMainViewModel needs to obtain a
 * VpnViewModel. onCreate picks the orientation, applies a theme and hierarchy listener from a
 * splash controller, and runs base creation plus retained-component setup through injectAndSetup.
 * It then registers an activity-result launcher for the AuthCoordinator and starts lifecycle-bound
 * collectors for the view model's app, session and permission states, plus a locale-change
 * receiver. onResume starts a state-waiting coroutine and reports notification permission, while
 * onDestroy tears down the auth scope, receiver and timer before releaseComponent runs the base
 * onDestroy. The component manager is created lazily under componentLock and backs
 * generatedComponent and the view-model factory.
 */
package com.akamai.android.calviren;

import hostnames.ActivityScope;
import hostnames.HiltViewModelFactory;
import hostnames.RetainedComponentFactory;

import app.activation2.ConfigProvider;
import app.activation2.DatabaseRepository;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.lifecycle.A_2;
import androidx.lifecycle.U_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.r_2;

import activity.BaseActivity;
import activity.ResultRegistry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import receivers.LocaleReceiver;

import app.hostnames.SessionManager;
import ui.SplashController;

import listeners.ContextListener;

import java.util.LinkedHashMap;
import java.util.Objects;

import di.AppCoroutine;
import app.di.LaunchCountdownTimer;
import di.PermissionCoroutine;
import app.di.ServiceRegistry;
import di.SessionCoroutine;
import di.ViewModelInitializer;
import app.di.VpnViewModel;
import app.di.WaitForStateCoroutine;

import app.auth3.AuthCoordinator;

import coroutines.CoroutineLauncher;

import flows.ChannelFactory;
import flows.FlowCollector2;
import kotlinx.coroutines.flow.Flow;

import state.ViewModelHolder;

import app.store.DataStore;

import splash.ActivityHelper;

import android.view.ViewGroup.OnHierarchyChangeListener;

import contracts.ResultContract;

import callbacks.ResultCallback;

import results.ResultLauncher;
import results.ResultLifecycleContainer;
import results.ResultObserver;

import builders.ViewModelComponentBuilder;

import java.util.Map;

import entry.EntryPointLookup;

import managers.ComponentManager;
import managers.RetainedViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.ztc.model.PostNotification;

import platform.AppContext;

import util.Permissions;

/**
 * Main activity where many things happen
 */
public final class MainActivity extends BaseActivity implements GeneratedComponentManager {
    public static final int DEFAULT_INDEX = 0;

    public AuthCoordinator authService;
    public DataStore networkMonitor;
    public SessionManager wifiStateStore;
    public LocaleReceiver localeReceiver;
    public LaunchCountdownTimer timer;
    public ViewModelHolder viewModel;

    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public final DatabaseRepository viewModelLazy;

    public MainActivity() {
        // Added in the constructor, before any lifecycle callback runs.
        addContextListener(new ContextListener(this, 1));
        ViewModelInitializer factoryProducer = new ViewModelInitializer(this, 0);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(VpnViewModel.class);
        ViewModelInitializer storeProducer = new ViewModelInitializer(this, 1);
        ViewModelInitializer extrasProducer = new ViewModelInitializer(this, 2);
        // Nothing is obtained here; the class and the three producers are only stored, and the
        // VpnViewModel comes from the getValue call in getMainViewModel.
        DatabaseRepository lazy = new DatabaseRepository(0);
        lazy.database = viewModelClass;
        lazy.insertAdapter = storeProducer;
        lazy.converter = factoryProducer;
        lazy.deleteStatement = extrasProducer;
        viewModelLazy = lazy;
    }

    /**
     * Handles screen orientation
     *
     * @param savedInstanceState bundle
     * @see Bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Worked case: a true boolean resource gives index 1, and 1 ^ 1 = 0, which Android reads
        // as landscape. A false value, or any failure reading it, leaves 0, which gives 1,
        // portrait.
        int nDefaultOrientationIndex = 0;
        try {
            nDefaultOrientationIndex = getResources().getBoolean(2131034117) ? 1 : 0;
        } catch (Throwable th) {
        }
        setRequestedOrientation(nDefaultOrientationIndex ^ 1);
        ActivityHelper activityHelper = new ActivityHelper(this);
        SplashController splashController = (SplashController) activityHelper.controller;
        MainActivity splashActivity = (MainActivity) splashController.activity;
        Resources.Theme theme = splashActivity.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "activity.theme");
        TypedValue value = new TypedValue();
        // The theme is switched only when the attribute resolves to a real resource; a zero
        // resourceId leaves the current theme in place.
        if (theme.resolveAttribute(2130968791, value, true)) {
            int resourceId = value.resourceId;
            if (resourceId != 0) {
                ((MainActivity) splashController.activity).setTheme(resourceId);
            }
        }
        ((ViewGroup) splashActivity.getWindow().getDecorView())
                .setOnHierarchyChangeListener((OnHierarchyChangeListener) splashController.hierarchyListener);
        // Base onCreate runs inside this call, so it comes after orientation and theme are set and
        // before the result registration below, which needs a state earlier than STARTED.
        injectAndSetup(savedInstanceState);

        final AuthCoordinator authService2 = getAuthService();
        ResultContract resultContractStartActivityForResult = new ResultContract(3);
        ResultCallback callback = new ResultCallback(
                16,
                authService2);

        final ResultRegistry registry = resultRegistry;
        Intrinsics.checkNotNullParameter(registry, "registry");
        // Each registration gets a distinct key because getAndIncrement hands out every counter
        // value once; for example, counter 5 gives activity_rq#5 and leaves 6 for the next.
        String key = "activity_rq#" +
                nextRequestCode.getAndIncrement();
        Intrinsics.checkNotNullParameter(key, "key");

        A_2 lifecycle = lifecycleRegistry;
        // Registering at STARTED or later throws, so this block must stay in onCreate.
        if (lifecycle.d.compareTo(r_2.STARTED) >= 0) {
            throw new IllegalStateException(("LifecycleOwner " + this + " is attempting to register while current state is " +
                    lifecycle.d + ". LifecycleOwners must call register before they are STARTED."));
        }

        registry.registerKey(key);
        LinkedHashMap linkedHashMap = registry.keyToLifecycleContainers;
        // A container already stored under the key is reused so its earlier observers stay;
        // otherwise a new one is built around this activity's lifecycle and put back below.
        ResultLifecycleContainer lifecycleContainer = (ResultLifecycleContainer) linkedHashMap.get(key);
        if (lifecycleContainer == null) {
            lifecycleContainer = new ResultLifecycleContainer(lifecycle);
        }

        ResultObserver observer = new ResultObserver(registry, key, callback, resultContractStartActivityForResult);

        lifecycleContainer.lifecycle.a(observer);
        lifecycleContainer.observers.add(observer);
        linkedHashMap.put(key, lifecycleContainer);

        // The launcher shares the key and contract with the observer just attached, which ties
        // launches made through authService2 to the callback created above.
        authService2.launcher = new ResultLauncher(registry, key, resultContractStartActivityForResult, 0);

        // Observe state changes.
        Flow appStateFlow = U_2.f(getMainViewModel().appState, lifecycle);
        // This collector and the two below each wrap one state flow together with the lifecycle
        // and run in this activity's scope; PermissionCoroutine also receives activityHelper.
        AppCoroutine appCoroutine = new AppCoroutine(this, null);
        ChannelFactory.launchIn(new FlowCollector2(appStateFlow, appCoroutine, 1), U_2.i(this));

        Flow sessionFlow = U_2.f(getMainViewModel().sessionState, lifecycle);
        SessionCoroutine sessionCoroutine = new SessionCoroutine(this, null);
        ChannelFactory.launchIn(new FlowCollector2(sessionFlow, sessionCoroutine, 1), U_2.i(this));

        Flow permissionFlow = U_2.f(getMainViewModel().permissionState, lifecycle);
        PermissionCoroutine permissionCoroutine = new PermissionCoroutine(activityHelper, this, null);
        ChannelFactory.launchIn(new FlowCollector2(permissionFlow, permissionCoroutine, 1), U_2.i(this));

        localeReceiver = new LocaleReceiver(2, this);
        // Unregistered and nulled in onDestroy, where the null check avoids a second unregister.
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    /**
     * Runs the base onCreate, then, only for a GeneratedComponentManager application, fetches the
     * RetainedViewModel from the owner's ViewModelStore and keeps its holder in viewModel.
     */
    public final void injectAndSetup(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a GeneratedComponentManager application nothing is retained and viewModel stays null;
        // releaseComponent allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentManager activityComponentManager = (ComponentManager) getComponentManager().delegate;
            BaseActivity owner = activityComponentManager.owner;
            BaseActivity activity = (BaseActivity) activityComponentManager.delegate;
            RetainedComponentFactory delegate = new RetainedComponentFactory(1, activity);
            ViewModelStore store = owner.getViewModelStore();
            CreationExtras creationCallback = owner.getDefaultCreationExtras();
            ConfigProvider provider = new ConfigProvider(store, delegate, creationCallback);

            KClass modelClass = Reflection.getOrCreateKotlinClass(RetainedViewModel.class);
            String canonicalName = modelClass.getQualifiedName();
            // getQualifiedName returns null for local and anonymous classes, which could not be
            // given a stable store key.
            if (canonicalName == null) throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");

            // The key is the default prefix followed by the RetainedViewModel qualified name, so
            // every lookup in this owner's store uses the same key.
            ViewModelHolder holder = ((RetainedViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName))).holder;
            viewModel = holder;
            // Extras are filled only when empty: releaseComponent nulls them on destroy, so a
            // holder that survives into a recreated activity is refilled here.
            if (holder.extras == null) {
                holder.extras = getDefaultCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The auth scope is cancelled and the coordinator cleared before the base onDestroy, which
        // releaseComponent calls last.
        AuthCoordinator authService2 = getAuthService();
        CoroutineLauncher.cancel(authService2.scope, null);
        authService2.clear();
        LocaleReceiver receiver = localeReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            localeReceiver = null;
        }

        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        releaseComponent();
    }

    /**
     * Returns the assigned coordinator, or throws UninitializedPropertyAccessException while
     * authService is unset; the trailing throw null is never reached.
     */
    public final AuthCoordinator getAuthService() {
        AuthCoordinator authCoordinator = this.authService;
        if (authCoordinator != null) {
            return authCoordinator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authService");
        throw null;
    }

    public final VpnViewModel getMainViewModel() {
        return (VpnViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Calls the base onDestroy, then drops the holder's extras; viewModel is null when
     * injectAndSetup skipped retained setup, hence the check.
     */
    public final void releaseComponent() {
        super.onDestroy();

        ViewModelHolder holder = this.viewModel;
        if (holder != null) {
            holder.extras = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        final VpnViewModel mainViewModel = getMainViewModel();
        // A new WaitForStateCoroutine bound to the view model is launched on every resume.
        CoroutineLauncher.launch(U_2.k(mainViewModel), null, 0, new WaitForStateCoroutine(mainViewModel, null), 3);

        // Report current notification permission state.
        VpnViewModel permissionViewModel = getMainViewModel();
        // Re-evaluated on each resume, the check result is compared with 0, Android's value for a
        // granted permission, so a change made while paused is emitted as a new PostNotification.
        permissionViewModel.notificationPermission.emit(new PostNotification(
                Permissions.check(((AppContext) permissionViewModel.permissionChecker.appContext).context,
                        "android.permission.POST_NOTIFICATIONS") == 0));
    }

    /**
     * Double-checked creation on the volatile field, so concurrent first callers share one
     * ComponentManager and later calls take no lock.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final c0_2 getDefaultViewModelFactory() {
        // A new HiltViewModelFactory is built on every call, wrapping the base factory with the
        // view-model keys and the singleton and retained components from the activity entry point;
        // requireNonNull throws if the base factory is null.
        c0_2 baseFactory = super.getDefaultViewModelFactory();
        ServiceRegistry snapshotRegistry = (ServiceRegistry) EntryPointLookup.get(ActivityScope.class, this);
        Map api = snapshotRegistry.viewModelKeys();
        ViewModelComponentBuilder assistedFactories = new ViewModelComponentBuilder(
                snapshotRegistry.singletonComponent,
                snapshotRegistry.retainedComponent);
        return new HiltViewModelFactory(
                api,
                Objects.requireNonNull(baseFactory),
                assistedFactories
        );
    }
}
