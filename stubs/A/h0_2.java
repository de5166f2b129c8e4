package A;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in under the decompiler's name for lambdas that R8 merged into one class chosen by kind.
 * Kind 21 is the per-index key of LazyListScope.items(list, key): it gives key(list[index]).
 */
public final class h0_2 implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public h0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object arg) {
        if (kind == 21) {
            return ((Function1) first).invoke(((List) second).get(((Number) arg).intValue()));
        }
        throw new IllegalStateException("No lambda of kind " + kind);
    }
}
