/*
 * Captures every argument of FlowHelper.StepRow and replays the call when invoked with a composer,
 * so a step row can be passed where a two-argument composable is expected. The reserved
 * constructor argument is not kept, and flags goes through unchanged as the last StepRow argument.
 */
package app.ui.compose;

import app.ui.state.RowSubtitle;

import app.ui.state.RowTitle;

import kotlin.Unit;

import R.p_2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.ui.rows.FlowHelper;

public final class ComposeBlockWrapper implements Function2 {
    public final int index;
    public final int count;
    public final RowTitle title;
    public final RowSubtitle subtitle;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final int flags;

    public ComposeBlockWrapper(int index, int count, RowTitle title, RowSubtitle subtitle, Modifier modifier, boolean enabled, boolean selected, int reserved, int flags) {
        this.index = index;
        this.count = count;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        // The flags value passed just before fl comes from R.d_2.V(24577), not from changedArg,
        // which is only cast to Integer and otherwise ignored.
        int composeFlags = R.d_2.V(24577);
        RowTitle t = this.title;
        boolean sel = this.selected;
        int fl = this.flags;
        FlowHelper.StepRow(this.index, this.count, t, this.subtitle, this.modifier, this.enabled, sel, composer, composeFlags, fl);
        return Unit.INSTANCE;
    }
}
