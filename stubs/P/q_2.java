package P;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in under the decompiler's name P.q_2 (kind 1): the transform of WorkManager's
 * WorkConstraintsTracker.track combine, a suspend lambda over the array of the controllers'
 * androidx.work.impl.constraints.ConstraintsState values (FlowDelegate kind 6 is R8's copy of that
 * combine). Hands on to the real lambda class, which is internal to WorkManager (so it is reached
 * by reflection).
 */
public final class q_2 implements Function3 {
    private static final String REAL = "androidx.work.impl.constraints.WorkConstraintsTracker$track$$inlined$combine$1$3";

    private final int kind;

    public q_2(int arity, Continuation completion, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object collector, Object states, Object continuation) {
        if (kind != 1) {
            throw new UnsupportedOperationException("P.q_2 kind " + kind);
        }
        try {
            Function3 real = (Function3) Class.forName(REAL).getConstructor(Continuation.class).newInstance((Object) null);
            return real.invoke(collector, states, continuation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
