package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Stand-in under the made-up name flows.FlowCollector2 for the flow that
 * kotlinx.coroutines.flow.onEach(action) returns (an anonymous class that the files construct
 * directly, new FlowCollector2(flow, action, 1)). Hands on to the real onEach. kind is R8's
 * merged-class selector; every call site passes 1, the onEach flow.
 */
class FlowCollector2(flow: Flow<Any?>, action: suspend (Any?) -> Unit, kind: Int) :
    Flow<Any?> by flow.onEach(action)
