package app.flow

import kotlinx.coroutines.flow.combine

/**
 * Stand-in under the made-up name app.flow.FlowTransform for the flow that kotlinx.coroutines.flow's
 * combine(flow1, flow2, transform) returns (constructed directly by the files). Hands on to the
 * real combine.
 */
class FlowTransform(
    first: kotlinx.coroutines.flow.Flow<Any?>,
    second: kotlinx.coroutines.flow.Flow<Any?>,
    transform: suspend (Any?, Any?) -> Any?,
) : Flow, kotlinx.coroutines.flow.Flow<Any?> by combine(first, second, transform)
