/*
 * Defers a FlowHelper.ButtonPair call with two stored callbacks until it is invoked with a
 * composer, then returns Unit.
 */
package app.vpn.screens;

import widgets.FlowHelper;

public final class ButtonPairContent implements d6.e_2 {
    public final int kind;
    public final d6.a_2 first;
    public final d6.a_2 second;

    /**
     * The third int is discarded. Kind is stored, but no kind changes the call that is made.
     */
    public ButtonPairContent(d6.a_2 first, d6.a_2 second, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The composer is cast before the switch. The getClass call below only fails fast on a
        // null int; the int's value is never used.
        R.p_2 composer = R.p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        // All three branches are identical: whatever kind holds, ButtonPair gets the same two
        // callbacks and the same V(1) value.
        switch (kind) {
            case 0:
                {
                    int changed = R.d_2.V(1);
                    FlowHelper.ButtonPair(first, second, composer, changed);
                    return P5.A_2.a;
                }
            case 1:
                {
                    int changed = R.d_2.V(1);
                    FlowHelper.ButtonPair(first, second, composer, changed);
                    return P5.A_2.a;
                }
            default:
                {
                    int changed = R.d_2.V(1);
                    FlowHelper.ButtonPair(first, second, composer, changed);
                    return P5.A_2.a;
                }
        }
    }
}
