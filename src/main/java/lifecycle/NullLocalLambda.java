/*
 * A zero-argument function that always returns null. It supplies the default value for
 * LocalLifecycleOwner.
 */
package lifecycle;

import kotlin.jvm.internal.Lambda;

public final class NullLocalLambda extends Lambda implements d6.a_2 {
    public static final NullLocalLambda INSTANCE = new NullLocalLambda(0);

    public NullLocalLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        return null;
    }
}
