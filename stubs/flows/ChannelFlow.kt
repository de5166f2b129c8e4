package flows

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Stand-in under the made-up name flows.ChannelFlow for the read-only view that
 * MutableSharedFlow.asSharedFlow() returns (ReadonlySharedFlow, which the files construct
 * directly). Hands on to the real asSharedFlow() view.
 */
class ChannelFlow(flow: MutableSharedFlow<Any?>) : SharedFlow<Any?> by flow.asSharedFlow()
