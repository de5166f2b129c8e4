/*
 * Captures a DiagnosticsState, a Modifier and three d6.a_2 callbacks, and replays
 * ZtHelpers.DiagnosticsContent with them when invoked with a composer. The final int constructor
 * argument is not kept. ScreenScaffold makes the same DiagnosticsContent call directly for its
 * first page.
 */
package app.ui.compose;

import app.ui.state.DiagnosticsState;

import kotlin.Unit;

import R.p_2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import calviren.support.ZtHelpers;

public final class ComposeFooterContent implements Function2 {
    public final DiagnosticsState items;
    public final Modifier modifier;
    public final d6.a_2 onPrimary;
    public final d6.a_2 onSecondary;
    public final d6.a_2 onTertiary;

    public ComposeFooterContent(DiagnosticsState items, Modifier modifier, d6.a_2 onPrimary, d6.a_2 onSecondary, d6.a_2 onTertiary, int unused) {
        this.items = items;
        this.modifier = modifier;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        // flags is always R.d_2.V(1); changedArg is only cast to Integer, so null or a non-Integer
        // throws.
        int flags = R.d_2.V(1);
        d6.a_2 secondary = this.onSecondary;
        d6.a_2 tertiary = this.onTertiary;
        ZtHelpers.DiagnosticsContent(this.items, this.modifier, this.onPrimary, secondary, tertiary, composer, flags);
        return Unit.INSTANCE;
    }
}
