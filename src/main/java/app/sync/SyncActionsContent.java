/*
 * Two-argument callback that passes a stored enabled flag and two actions to a ComposeUtils
 * widget: ToggleButtons when kind is 0, ToggleRow for any other kind.
 */
package app.sync;

import app.util3.ComposeUtils;

public final class SyncActionsContent implements d6.e_2 {
    public final int kind;
    public final boolean enabled;
    public final d6.a_2 onPrimary;
    public final d6.a_2 onSecondary;

    public SyncActionsContent(boolean enabled, d6.a_2 onPrimary, d6.a_2 onSecondary, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int kind = this.kind;
        R.p_2 composeRuntime = R.p_2.of(obj);
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                {
                    // R.d_2.V gets 385 for ToggleButtons here and 1 for ToggleRow below, and its
                    // result goes in as the widget's last argument.
                    int changed = R.d_2.V(385);
                    ComposeUtils.ToggleButtons(this.enabled, this.onPrimary, this.onSecondary, composeRuntime, changed);
                    return P5.A_2.a;
                }
            default:
                {
                    int changed = R.d_2.V(1);
                    ComposeUtils.ToggleRow(this.enabled, this.onPrimary, this.onSecondary, composeRuntime, changed);
                    return P5.A_2.a;
                }
        }
    }
}
