package flows

import kotlinx.coroutines.flow.Flow

/**
 * Stand-in under the made-up name flows.ChannelConsumer for the flow that ChannelFactory.toConsumer
 * returns (Flow.distinctUntilChanged()). An adapter: it wraps the real flow and hands collect on
 * to it.
 */
class ChannelConsumer(real: Flow<Any?>) : Flow<Any?> by real
