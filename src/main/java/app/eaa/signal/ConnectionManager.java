package app.eaa.signal;

import app.activation2.SignalSource;
import app.connection.ConnectionController;
import app.hostnames.SettingsStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Connection settings operations that write through SettingsStore and hand heavier work to the
 * injected io dispatcher.
 */
public final class ConnectionManager implements ConnectionController {
    public final FlowDelegate flow;
    public final w6.c_2 dispatcher;
    /** The settings (app.ztc.model.Settings2) as SettingsStore.cache reads them. */
    public final kotlinx.coroutines.flow.Flow<app.ztc.model.Settings2> api;
    public final SettingsStore settings;

    public ConnectionManager(SignalSource signalSource, SettingsStore settingsStore, w6.c_2 ioDispatcher) {
        e6.j_2.f(ioDispatcher, "ioDispatcher");
        settings = settingsStore;
        dispatcher = ioDispatcher;
        api = (kotlinx.coroutines.flow.Flow) settingsStore.cache;
        // Signals from the source are exposed through FlowDelegate kind 0, which expects a
        // FlowBridge.
        flow = new FlowDelegate(0, (FlowBridge) signalSource.signals);
    }

    public final Object resetSync(ContinuationImpl continuationimpl) {
        // Writing 0 as the timestamp resets the stored sync time.
        Object object = settings.updateTimestamp(0L, continuationimpl);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores z as the enabled setting; a suspended write returns COROUTINE_SUSPENDED, otherwise
     * Unit.
     */
    public final Object dispose(boolean z, ContinuationImpl continuationimpl) {
        Object object = settings.updateEnabled(z, continuationimpl);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

    /**
     * The dispatcher is passed along with the block, so callers need not switch threads
     * themselves.
     */
    public final Object refreshSuspend(Continuation continuation) {
        SharedTaskRunnerFlow sharedtaskrunnerflow = new SharedTaskRunnerFlow(this, null);
        return p6.B_2.D(dispatcher, sharedtaskrunnerflow, continuation);
    }

    public final Object syncSuspend(ContinuationImpl continuationimpl) {
        ReadFlow readflow = new ReadFlow(this, null);
        return p6.B_2.D(dispatcher, readflow, continuationimpl);
    }

    /** The settings store that the SettingsRepository members read and write. */
    @Override
    public SettingsStore settingsStore() {
        return settings;
    }
}
