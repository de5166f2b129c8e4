package app.vpn.screens;

import components.SettingsComponents;

/**
 * Passes all captured values to SettingsComponents.SettingsRow unchanged. The trailing constructor
 * int is not stored.
 */
public final class SettingsRowContent implements d6.e_2 {
    public final boolean enabled;
    public final d6.a_2 onClick;
    public final Z.b_2 title;
    public final d0.o_2 modifier;
    public final Z.b_2 subtitle;
    public final boolean checked;
    public final Z.b_2 trailing;
    public final boolean visible;

    public SettingsRowContent(boolean enabled, d6.a_2 onClick, Z.b_2 title, d0.o_2 modifier, Z.b_2 subtitle, boolean checked,
            Z.b_2 trailing, boolean visible, int unused) {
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
        R.p_2 composer = (R.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming flags are ignored, and R.d_2.V(1576321) is always passed instead.
        int changed = R.d_2.V(1576321);
        Z.b_2 title = this.title;
        Z.b_2 trailing = this.trailing;
        boolean visible = this.visible;
        SettingsComponents.SettingsRow(enabled, onClick, title, modifier, subtitle, this.checked, trailing, visible, composer, changed);
        return P5.A_2.a;
    }
}
