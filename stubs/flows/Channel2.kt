package flows

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stand-in under the made-up name flows.Channel2 for kotlinx.coroutines.flow.MutableSharedFlow (the
 * SharedFlowImpl that ChannelFactory.create makes). An adapter: it wraps the real MutableSharedFlow
 * and hands every member on to it.
 */
class Channel2(real: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by real
