package s6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Stand-in under the decompiler's name s6.P_2: the flow that kotlinx.coroutines.flow.combine(flow,
 * flow2, transform) returns (an anonymous unsafeFlow class that the files construct directly).
 * Hands on to the real combine: collecting it collects the flow that combine built.
 */
class P_2(flow: Flow<Any?>, flow2: Flow<Any?>, transform: suspend (Any?, Any?) -> Any?) :
    Flow<Any?> by combine(flow, flow2, transform)
