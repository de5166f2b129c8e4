package app.flowinternal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in under the made-up name app.flowinternal.FlowCollector2 for kotlinx.coroutines'
 * internal ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow), the
 * flow behind flatMapLatest/transformLatest (the files construct it directly, with the empty
 * context and the default capacity -2). Hands on to the real transformLatest.
 */
class FlowCollector2(
    transform: suspend (Any?, Any?) -> Any?,
    flow: kotlinx.coroutines.flow.Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") context: CoroutineContext,
    @Suppress("UNUSED_PARAMETER") capacity: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : app.flow.Flow, kotlinx.coroutines.flow.Flow<Any?> by flow.transformLatest({ value -> transform(this, value) })
