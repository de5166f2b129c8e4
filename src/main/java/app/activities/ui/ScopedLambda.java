/*
 * Forwards a captured Modifier, a composer built from the first argument and R.d_2.V(7) either to
 * JsonSerializer.applyModifier for kind 0 or to LifecycleHelper.bindLifecycle for any other kind.
 */
package app.activities.ui;

import helpers.LifecycleHelper;

import history.JsonSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedLambda implements Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier scope;

    /**
     * The middle argument is ignored; k alone picks the target.
     */
    public ScopedLambda(androidx.compose.ui.Modifier sc, int unused, int k) {
        this.kind = k;
        this.scope = sc;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int kind = this.kind;
        R.p_2 cr = R.p_2.of(a);
        ((Integer) b).getClass();
        int mask = R.d_2.V(7);
        switch (kind) {
            case 0:
                JsonSerializer.applyModifier(scope, cr, mask);
                break;
            default:
                LifecycleHelper.bindLifecycle(scope, cr, mask);
                break;
        }
        return Unit.INSTANCE;
    }
}
