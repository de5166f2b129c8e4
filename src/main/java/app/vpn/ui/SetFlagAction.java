/*
 * Writes a fixed value into SwitchState.checked when b() runs: false for kind 0 and true for any
 * other kind. MainScreenContent uses kind 1 to raise the flag, and VpnScreen uses kind 0 as its
 * dialog's dismiss action.
 */
package app.vpn.ui;

import P5.A_2;

import d6.a_2;

public final class SetFlagAction implements a_2 {
    public final int kind;
    public final SwitchState state;

    public SetFlagAction(SwitchState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.state.checked.setValue(Boolean.FALSE);
                return A_2.a;
            default:
                this.state.checked.setValue(Boolean.TRUE);
                return A_2.a;
        }
    }
}
