/*
 * Captures the RowScope receiver and the other arguments of SettingsComponents.SectionRow and
 * replays the call when j is invoked. These are leading, body and trailing composable slots,
 * enabled, divider and loading flags, a click callback and a modifier. Unlike the wrappers nearby
 * that pass fixed values, this one keeps flags and passes V(flags | 1), so the caller's bits carry
 * into the replayed call with the lowest bit set.
 */
package app.vpn.screens;

import components.SettingsComponents;

public final class SettingsSection implements d6.e_2 {
    /**
     * The row scope is kept so that SectionRow is replayed against the same RowScope it was
     * captured from.
     */
    public final androidx.compose.foundation.layout.RowScope scope;
    public final boolean enabled;
    public final d6.a_2 onClick;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl leading;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl body;
    public final boolean showDivider;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl trailing;
    public final boolean loading;
    /**
     * flags is the only int that is kept. It feeds the value passed to V in j.
     */
    public final int flags;

    public SettingsSection(androidx.compose.foundation.layout.RowScope scope, boolean enabled, d6.a_2 onClick, androidx.compose.runtime.internal.ComposableLambdaImpl leading, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl body,
            boolean showDivider, androidx.compose.runtime.internal.ComposableLambdaImpl trailing, boolean loading, int flags) {
        this.scope = scope;
        this.enabled = enabled;
        this.onClick = onClick;
        this.leading = leading;
        this.modifier = modifier;
        this.body = body;
        this.showDivider = showDivider;
        this.trailing = trailing;
        this.loading = loading;
        this.flags = flags;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        R.p_2 composer = R.p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        // ORing with 1 sets the lowest bit whatever flags holds. For flags 6 the value passed to V
        // is 7, and for flags 7 it stays 7.
        int changed = R.d_2.V(flags | 1);
        androidx.compose.runtime.internal.ComposableLambdaImpl leading = this.leading;
        androidx.compose.runtime.internal.ComposableLambdaImpl trailing = this.trailing;
        boolean loading = this.loading;
        SettingsComponents.SectionRow(scope, enabled, onClick, leading, modifier, this.body, showDivider, trailing, loading, composer, changed);
        return P5.A_2.a;
    }
}
