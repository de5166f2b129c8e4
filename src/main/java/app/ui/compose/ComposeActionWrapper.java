package app.ui.compose;

import A6.B_2;

import P5.Unit;

import R.p_2;

import app.ui.login.LoginState;

import app.ui.state.LogState;

import app.ui.widgets.ScreenHelperB;

import d0.o_2;

import d6.Function2;

import calviren.support.ZtHelpers;

/**
 * One class serves two composables, selected by kind. Kind 0 renders LogContent and any other
 * value renders LoginContent. payload, onAction and onDismiss are cast differently per kind, so
 * their types must match the kind passed in.
 */
public final class ComposeActionWrapper implements Function2 {
    public final int kind;
    public final Object payload;
    public final Object onAction;
    public final Object onDismiss;

    /**
     * The fourth argument is never stored or read.
     */
    public ComposeActionWrapper(Object payload, Object onAction, Object onDismiss, int unused, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        p_2 composer = (p_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    int flags = R.d_2.V(1);
                    B_2 timeZone = (B_2) this.onAction;
                    o_2 modifier = (o_2) this.onDismiss;
                    ScreenHelperB.LogContent((LogState) this.payload, timeZone, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = R.d_2.V(1);
                    ZtHelpers.LoginContent((String) this.payload, (d6.c_2) this.onAction, (LoginState) this.onDismiss, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
