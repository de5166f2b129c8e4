/*
 * Binds an index to a Function1 so that a click can report which item it came from; RenderLambda
 * remembers one per toggle.
 */
package app.activities.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int index;

    public ToggleCallback(Function1 callback, int idx, int k) {
        this.kind = k;
        this.callback = callback;
        this.index = idx;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        Integer index = this.index;
        // Every kind makes the same call, passing index boxed as an Integer; the callback's result
        // is dropped and Unit is returned.
        switch (kind) {
            case 0:
                callback.invoke(index);
                break;
            default:
                callback.invoke(index);
                break;
        }
        return Unit.INSTANCE;
    }
}
