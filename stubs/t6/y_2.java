package t6;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.NopCollector;

/**
 * Stand-in under the decompiler's name t6.y_2: kotlinx.coroutines.flow.internal.NopCollector, the
 * collector that drops every value (Flow.collect() collects into it). b is its INSTANCE.
 */
public final class y_2 {
    private y_2() {
    }

    /** NopCollector.INSTANCE. */
    public static final FlowCollector b = NopCollector.INSTANCE;
}
