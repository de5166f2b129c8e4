/*
 * Callback that calls SettingsScreen.SyncScreen again with the twelve captured arguments, the
 * composer built from its first argument, and the stored flags with their lowest bit set.
 */
package app.sync;

import androidx.compose.material3.SnackbarHostState;

import kotlinx.coroutines.flow.SharedFlow;

import app.sync.SettingsScreen;

/**
 * Re-issues SettingsScreen.SyncScreen with exactly the captured arguments, so the fields must track
 * that call's parameter list.
 */
public final class SyncScreenContent implements d6.e_2 {
    public final SnackbarHostState navigator;
    public final SyncState state;
    public final boolean isEnabled;
    public final SharedFlow events;
    public final d6.a_2 onSyncClick;
    public final d6.a_2 onEtpClick;
    public final d6.a_2 onDisableClick;
    public final d6.a_2 onRetryClick;
    public final d6.a_2 onOpenLog;
    public final d6.a_2 onToggleDebug;
    public final d6.a_2 onAction;
    public final d6.a_2 onDismiss;
    /**
     * Flags from the call being repeated; they are not passed directly but through R.d_2.V after
     * OR-ing in 1.
     */
    public final int changed;

    public SyncScreenContent(SnackbarHostState navigator, SyncState state, boolean isEnabled, SharedFlow events, d6.a_2 onSyncClick, d6.a_2 onEtpClick, d6.a_2 onDisableClick, d6.a_2 onRetryClick, d6.a_2 onOpenLog, d6.a_2 onToggleDebug, d6.a_2 onAction, d6.a_2 onDismiss, int changed) {
        this.navigator = navigator;
        this.state = state;
        this.isEnabled = isEnabled;
        this.events = events;
        this.onSyncClick = onSyncClick;
        this.onEtpClick = onEtpClick;
        this.onDisableClick = onDisableClick;
        this.onRetryClick = onRetryClick;
        this.onOpenLog = onOpenLog;
        this.onToggleDebug = onToggleDebug;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        R.p_2 composeRuntime = R.p_2.of(obj);
        ((Integer) obj2).getClass();
        // OR-ing 1 sets the lowest bit before R.d_2.V. For example, a stored 6 becomes 7, and a
        // stored 7 stays 7.
        int updatedChanged = R.d_2.V(this.changed | 1);
        SettingsScreen.SyncScreen(this.navigator, this.state, this.isEnabled, this.events, this.onSyncClick, this.onEtpClick, this.onDisableClick, this.onRetryClick, this.onOpenLog, this.onToggleDebug, this.onAction, this.onDismiss, composeRuntime, updatedChanged);
        return P5.A_2.a;
    }
}
