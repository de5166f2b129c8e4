package app.eaa.signal;

import app.flows.CollectorAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A Flow that forwards a single source through a collector wrapper chosen by kind.
 */
public final class FlowBridge implements Flow {
    public final int kind;
    public final Flow source;

    public FlowBridge(Flow flow, int i) {
        this.kind = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // kind maps to a wrapper mode: 0 to 0, 1 to 4, 2 to 6, 3 to 7, 4 to 10, 5 to 12, 6 to 13,
        // 7 to 14.
        switch (this.kind) {
            case 0: {
                Object obj = source.collect(new FlowCollectorWrapper(flowCollector, 0), continuation);
                // A suspended collect is returned as is, so the caller resumes later; a finished
                // one returns Unit.
                if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object obj2 = source.collect(new FlowCollectorWrapper(flowCollector, 4), continuation);
                if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj2;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object obj3 = source.collect(new FlowCollectorWrapper(flowCollector, 6), continuation);
                if (obj3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj3;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Object obj4 = source.collect(new FlowCollectorWrapper(flowCollector, 7), continuation);
                if (obj4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj4;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Object obj5 = source.collect(new FlowCollectorWrapper(flowCollector, 10), continuation);
                if (obj5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj5;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Object obj6 = source.collect(new FlowCollectorWrapper(flowCollector, 12), continuation);
                if (obj6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj6;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Object obj7 = source.collect(new FlowCollectorWrapper(flowCollector, 13), continuation);
                if (obj7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj7;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Object obj8 = source.collect(new FlowCollectorWrapper(flowCollector, 14), continuation);
                if (obj8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj8;
                }
                return Unit.INSTANCE;
            }
            // Any kind above 7 wraps the collector with CollectorAdapter mode 2 instead.
            default: {
                Object obj9 = source.collect(new CollectorAdapter(flowCollector, 2), continuation);
                if (obj9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj9;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
