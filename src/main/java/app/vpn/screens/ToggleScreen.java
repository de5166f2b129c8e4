/*
 * Stores a switch state, an optional count, an enabled flag, a modifier and a set of click, check
 * and selection callbacks. It redraws HeaderChecks.topBar with them on each invocation. The fields
 * are final and set only in the constructor, so the composer is the only value that differs
 * between calls.
 */
package app.vpn.screens;

import app.hostnames.HeaderChecks;
import app.vpn.ui.SwitchState;

/**
 * Passes the twelve captured values to HeaderChecks.topBar in constructor order, with count
 * possibly null. The trailing constructor int is ignored, and the incoming flags are replaced by
 * R.d_2.V(1).
 */
public final class ToggleScreen implements d6.e_2 {
    public final SwitchState state;
    public final Integer count;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final d6.a_2 onClick;
    public final d6.a_2 onLongClick;
    public final d6.a_2 onOpenSettings;
    public final d6.a_2 onOpenInfo;
    public final d6.c_2 onCheckedChange;
    public final d6.a_2 onRetry;
    public final d6.a_2 onDismiss;
    public final d6.c_2 onSelect;

    /**
     * Callbacks are stored in the positions topBar expects. Reordering the constructor parameters
     * also reorders what topBar receives.
     */
    public ToggleScreen(SwitchState state, Integer count, boolean enabled, androidx.compose.ui.Modifier modifier, d6.a_2 onClick, d6.a_2 onLongClick,
            d6.a_2 onOpenSettings, d6.a_2 onOpenInfo, d6.c_2 onCheckedChange, d6.a_2 onRetry,
            d6.a_2 onDismiss, d6.c_2 onSelect, int unused) {
        this.state = state;
        this.count = count;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onOpenSettings = onOpenSettings;
        this.onOpenInfo = onOpenInfo;
        this.onCheckedChange = onCheckedChange;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        // changedArg is only null-checked by getClass. Its value never reaches topBar.
        R.p_2 composer = R.p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        int changed = R.d_2.V(1);
        d6.a_2 onDismiss = this.onDismiss;
        d6.c_2 onSelect = this.onSelect;
        HeaderChecks.topBar(state, count, enabled, modifier, onClick, this.onLongClick, onOpenSettings, onOpenInfo,
                onCheckedChange, onRetry, onDismiss, onSelect, composer, changed);
        return P5.A_2.a;
    }
}
