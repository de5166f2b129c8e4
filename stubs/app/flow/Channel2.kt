package app.flow

import kotlinx.coroutines.flow.map

/**
 * Stand-in under the made-up name app.flow.Channel2 for the flow that kotlinx.coroutines.flow's
 * map(transform) returns (the files construct it directly: new Channel2(flow, transform, 1); kind
 * is R8's merged-class selector). Hands on to the real map.
 */
class Channel2(flow: kotlinx.coroutines.flow.Flow<Any?>, transform: suspend (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow, kotlinx.coroutines.flow.Flow<Any?> by flow.map(transform)
