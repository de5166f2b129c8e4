/*
 * A coroutine context element implementing p_2 whose x() always returns 0. plus, minusKey and get
 * delegate to i2.e_2 helpers, and fold applies the operation once to this element.
 */
package lanrevan;

import d0.p_2;

public final class ZeroDensity implements p_2 {
    public static final ZeroDensity INSTANCE = new ZeroDensity();

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return i2.e_2.M(this, context);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return i2.e_2.J(this, key);
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        // The element is the whole context, so folding is a single call.
        return operation.invoke(initial, this);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return i2.e_2.E(this, key);
    }

    @Override
    public final float x() { return 0.0F; }
}
