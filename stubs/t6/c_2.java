package t6;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

/**
 * Stand-in under the decompiler's name t6.c_2: kotlinx.coroutines.flow.internal.CombineKt. Hands
 * on to it (R8 moved the continuation to the front of the argument list).
 */
public final class c_2 {
    private c_2() {
    }

    /** CombineKt.combineInternal(collector, flows, arrayFactory, transform). */
    public static Object a(Continuation continuation, Function0 arrayFactory, Function3 transform, FlowCollector collector, Flow[] flows) {
        return CombineKt.combineInternal(collector, flows, arrayFactory, transform, continuation);
    }
}
