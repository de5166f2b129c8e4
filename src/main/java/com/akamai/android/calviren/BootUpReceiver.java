/*
 * Receives broadcasts and, on the first one, takes two dependencies from the application's Hilt
 * component. When the action is boot completed, it then launches a BootUpReceiverCoroutine that is
 * handed this receiver. Injection is guarded by double-checked locking on injectLock, so the
 * component lookup runs once per receiver instance. Every call still goes on to onIntentReceived.
 */
package com.akamai.android.calviren;

import repository.AppContextHolder;

import app.auth2.SeedLoginDataCoroutine;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.Checks;

import kotlin.jvm.internal.Intrinsics;

import app.di.AppComponent;
import app.di.BootUpReceiverCoroutine;
import app.di.ClientConfig;

import dagger.hilt.internal.GeneratedComponentManager;

import coroutines.CoroutineLauncher;

import logging.LogTags;

/**
 * BroadcastReceiver for Android intents.
 */
public final class BootUpReceiver extends BroadcastReceiver {
    /**
     * This field and seedLoginData stay null until ensureInjected fills them from the app
     * component on the first onReceive.
     */
    public AppContextHolder launchVpnService;
    public SeedLoginDataCoroutine seedLoginData;

    /**
     * Set to true only after both fields are assigned; because it is volatile, a thread that reads
     * true on the unlocked check also sees those field values.
     */
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Injection runs before the action check. Every received intent, not only boot completion,
        // therefore fails fast when the application is not a Hilt application (a GeneratedComponentManager).
        ensureInjected(context, intent);
        LogTags.logger.debug("onReceive(intent: " + intent + ")");

        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // The coroutine gets this receiver after ensureInjected has set its fields; any other
            // action is logged above and otherwise ignored.
            CoroutineLauncher.launch(CoroutineLauncher.newScope(), null, 0, new BootUpReceiverCoroutine(this, null), 3);
        }
    }

    public final void ensureInjected(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    Application appContext = Checks.getApplication(context.getApplicationContext());
                    boolean isHiltApp = appContext instanceof GeneratedComponentManager;
                    Class appClass = appContext.getClass();
                    if (!isHiltApp) {
                        // Because injected stays false, this exception is thrown again on every
                        // later broadcast, not only the first.
                        throw new IllegalArgumentException(
                                "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                                        + appClass);
                    }

                    AppComponent appComponent = (AppComponent) (ClientConfig) ((GeneratedComponentManager) appContext)
                            .generatedComponent();
                    launchVpnService = appComponent.appContextHolder();
                    seedLoginData = appComponent.seedLoginDataUseCase();
                    injected = true;
                }
            }
        }

        onIntentReceived(context, intent);
    }

    /**
     * Callback when a new Intent is received.
     */
    public final void onIntentReceived(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
    }
}
