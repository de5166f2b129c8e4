/*
 * Composable body that draws nothing. It calls composer.L() when the low two bits of changed equal
 * 2 and composer.x() is true, and returns Unit in every case.
 */
package app.ui.compose;

import kotlin.Unit;

import R.p_2;

import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {
    public static final EmptyComposable INSTANCE = new EmptyComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = p_2.of(composerArg);
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        }
        return Unit.INSTANCE;
    }
}
