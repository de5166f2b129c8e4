package app.eaa.signal;

import app.flows.CollectorAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A Flow whose collect picks the source type and collector wrapper by kind; source must match what
 * kind expects.
 */
public final class FlowDelegate implements Flow {
    public final int kind;
    public final Object source;

    public FlowDelegate(int i, Object o) {
        this.kind = i;
        this.source = o;
    }

    @Override
    public final Object collect(FlowCollector flowcollector, Continuation continuation) {
        // Each case wraps the collector with a fixed mode number, e.g. kind 1 uses mode 17 over a
        // SignalFlow.
        switch (this.kind) {
            case 0: {
                FlowCollectorWrapper wrapper = new FlowCollectorWrapper(flowcollector, 8);
                Object object = ((FlowBridge) this.source).collect(wrapper, continuation);
                // COROUTINE_SUSPENDED is passed through unchanged; any other completed result is
                // reported as Unit.
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 1: {
                FlowCollectorWrapper wrapper = new FlowCollectorWrapper(flowcollector, 17);
                Object object = ((SignalFlow) this.source).collect(wrapper, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 2: {
                FlowCollectorWrapper wrapper = new FlowCollectorWrapper(flowcollector, 20);
                Object object = ((Flow) this.source).collect(wrapper, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 3: {
                FlowCollectorWrapper wrapper = new FlowCollectorWrapper(flowcollector, 22);
                ((kotlinx.coroutines.flow.SharedFlow) this.source).collect(wrapper, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 4: {
                FlowCollectorWrapper wrapper = new FlowCollectorWrapper(flowcollector, 23);
                Object object = ((Flow) this.source).collect(wrapper, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 5: {
                CollectorAdapter adapter = new CollectorAdapter(flowcollector, 1);
                Object object = ((kotlinx.coroutines.flow.SharedFlow) this.source).collect(adapter, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 6: {
                Flow[] flows;
                // ArrayAllocator kind 1 allocates one e2.c_2 slot for each flow in the array, e.g.
                // three flows give three slots.
                Object object = t6.c_2.a(continuation, new ArrayAllocator(flows = (Flow[]) this.source, 1),
                        new P.q_2(3, null, 1), flowcollector, flows);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 7: {
                CollectorAdapter adapter = new CollectorAdapter(flowcollector, 5);
                Object object = ((StatusFlow) this.source).collect(adapter, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 8: {
                CollectorAdapter adapter = new CollectorAdapter(flowcollector, 7);
                Object object = ((Flow) this.source).collect(adapter, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            // Every kind from 9 upward lands here, so source must then be an s6.q_2.
            default: {
                Flow block = kotlinx.coroutines.flow.internal.FlowCoroutineKt.scopedFlow((kotlin.jvm.functions.Function3) this.source);
                // The scope is built from the caller's continuation and its own context, so the
                // block runs in the caller's context.
                Object object = block.collect(flowcollector, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
        }
    }
}
