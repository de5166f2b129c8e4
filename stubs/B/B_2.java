package B;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in under the decompiler's name for lambdas of LazyListScope.items(list, ...) that R8
 * merged into one class chosen by kind. Kind 21 is the per-index content type of items(list)
 * with its default contentType ({ null }): it reads the item at the index and gives null.
 */
public final class B_2 implements Function1<Object, Object> {
    public final int kind;
    public final List items;

    public B_2(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        if (kind != 21) {
            throw new IllegalStateException("No list lambda of kind " + kind);
        }
        items.get(((Number) index).intValue());
        return null;
    }
}
