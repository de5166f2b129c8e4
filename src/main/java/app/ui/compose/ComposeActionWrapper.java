/*
 * Replays one of two screen composables when invoked with a composer. Kind 0 calls
 * ScreenHelperB.LogContent with a LogState, a TimeZone and a Modifier. Any other kind calls
 * ZtHelpers.LoginContent with a String, a d6.c_2 callback and a LoginViewModel. The three Object
 * fields are cast per kind, so their runtime types must match the constructor's kind or the call
 * throws ClassCastException.
 */
package app.ui.compose;

import kotlinx.datetime.TimeZone;

import kotlin.Unit;

import R.p_2;

import feature.login.LoginViewModel;

import app.ui.state.LogState;

import app.ui.widgets.ScreenHelperB;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import calviren.support.ZtHelpers;

public final class ComposeActionWrapper implements Function2 {
    public final int kind;
    public final Object payload;
    public final Object onAction;
    public final Object onDismiss;

    public ComposeActionWrapper(Object payload, Object onAction, Object onDismiss, int unused, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        p_2 composer = p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    int flags = R.d_2.V(1);
                    TimeZone timeZone = (TimeZone) this.onAction;
                    Modifier modifier = (Modifier) this.onDismiss;
                    ScreenHelperB.LogContent((LogState) this.payload, timeZone, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = R.d_2.V(1);
                    ZtHelpers.LoginContent((String) this.payload, (d6.c_2) this.onAction, (LoginViewModel) this.onDismiss, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
