/*
 * Captures every argument of SettingsComponents.SettingsRow and replays the call when j is invoked
 * with a composer. The arguments are the enabled and checked flags, a click callback, title,
 * subtitle and trailing composable slots, a modifier, and a visibility flag. The fields are final
 * and set only in the constructor, so each invocation passes identical values. The constructor's
 * last int is dropped.
 */
package app.vpn.screens;

import components.SettingsComponents;

public final class SettingsRowContent implements d6.e_2 {
    public final boolean enabled;
    public final d6.a_2 onClick;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl title;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl subtitle;
    public final boolean checked;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl trailing;
    public final boolean visible;

    /**
     * The arguments are stored in the same order SettingsRow receives them. Reordering parameters
     * here also reorders what the row gets.
     */
    public SettingsRowContent(boolean enabled, d6.a_2 onClick, androidx.compose.runtime.internal.ComposableLambdaImpl title, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl subtitle, boolean checked,
            androidx.compose.runtime.internal.ComposableLambdaImpl trailing, boolean visible, int unused) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.checked = checked;
        this.trailing = trailing;
        this.visible = visible;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        R.p_2 composer = R.p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        // changedArg is only null-checked. SettingsRow always receives V of the same constant,
        // whatever the caller passed.
        int changed = R.d_2.V(1576321);
        androidx.compose.runtime.internal.ComposableLambdaImpl title = this.title;
        androidx.compose.runtime.internal.ComposableLambdaImpl trailing = this.trailing;
        boolean visible = this.visible;
        SettingsComponents.SettingsRow(enabled, onClick, title, modifier, subtitle, this.checked, trailing, visible, composer, changed);
        return P5.A_2.a;
    }
}
