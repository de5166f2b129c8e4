/*
 * Holds the arguments of one of two composable calls and replays them when j is invoked with a
 * composer. Kind 0 calls FlowHelper.ButtonBar with two callbacks and an index. Kind 1 calls
 * FlowHelper.ServiceItem with a ServiceHolder, an index and a Modifier. The constructor that is
 * used fixes kind. Fields first and second are typed Object so that both shapes can share them,
 * and j casts them back in each branch.
 */
package app.vpn.screens;

import app.alerts.ServiceHolder;
import widgets.FlowHelper;

public final class BarDispatcher implements d6.e_2 {
    public final int kind;
    public final Object first;
    public final int index;
    public final Object second;
    public final int flags;

    /**
     * This constructor sets kind 1, so first must be a ServiceHolder and second a Modifier, or the
     * casts in j fail.
     */
    public BarDispatcher(ServiceHolder first, int index, androidx.compose.ui.Modifier second, int flags) {
        kind = 1;
        this.first = first;
        this.index = index;
        this.second = second;
        this.flags = flags;
    }

    /**
     * The int before flags is not stored. Kind 0 keeps the two callbacks in first and second.
     */
    public BarDispatcher(d6.a_2 first, d6.a_2 second, int index, int unused, int flags) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    R.p_2 composer = R.p_2.of(composerArg);
                    ((Integer) changedArg).getClass();
                    // This branch passes a fixed value to V and ignores flags. Kind 1 builds its
                    // value from flags with the lowest bit set.
                    int changed = R.d_2.V(49);
                    int index = this.index;
                    int flags = this.flags;
                    FlowHelper.ButtonBar((d6.a_2) first, (d6.a_2) second, index, composer, changed, flags);
                    return P5.A_2.a;
                }
            default:
                {
                    R.p_2 composer = R.p_2.of(composerArg);
                    ((Integer) changedArg).getClass();
                    int changed = R.d_2.V(this.flags | 1);
                    FlowHelper.ServiceItem((ServiceHolder) first, this.index, (androidx.compose.ui.Modifier) second, composer, changed);
                    return P5.A_2.a;
                }
        }
    }
}
