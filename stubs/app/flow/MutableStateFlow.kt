package app.flow

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stand-in under the made-up name app.flow.MutableStateFlow for the kotlinx.coroutines.flow
 * MutableSharedFlow that ChannelFactory.create makes. An adapter over the real one.
 */
class MutableStateFlow(real: MutableSharedFlow<Any?>) : Flow, MutableSharedFlow<Any?> by real
