package flows;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Stand-in under the made-up name flows.ChannelFactory for kotlinx.coroutines.flow top-level
 * functions (MutableSharedFlow, Flow.launchIn, Flow.distinctUntilChanged). Hands on to them.
 */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    /**
     * MutableSharedFlow(replay, extraBufferCapacity) with Kotlin's default-argument mask (bit 1
     * replay, bit 2 extraBufferCapacity; R8 dropped the onBufferOverflow argument, whose default
     * SUSPEND bit 4 of the mask asks for). The real flow is handed back inside a Channel2.
     */
    public static Channel2 create(int replay, int extraBufferCapacity, int mask) {
        int replayCount = (mask & 1) != 0 ? 0 : replay;
        int extra = (mask & 2) != 0 ? 0 : extraBufferCapacity;
        return new Channel2(SharedFlowKt.MutableSharedFlow(replayCount, extra, BufferOverflow.SUSPEND));
    }

    /** Flow.launchIn(scope). */
    public static Job launchIn(Flow flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }

    /**
     * Flow.distinctUntilChanged() (read from its one call site: one flow in, one flow out, collected
     * later with onEach), handed back inside a ChannelConsumer.
     */
    public static ChannelConsumer toConsumer(Flow flow) {
        return new ChannelConsumer(FlowKt.distinctUntilChanged(flow));
    }
}
