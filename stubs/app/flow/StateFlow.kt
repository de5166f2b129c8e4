package app.flow

/** Stand-in under the made-up name app.flow.StateFlow for kotlinx.coroutines.flow.StateFlow. An adapter over the real one. */
class StateFlow(real: kotlinx.coroutines.flow.StateFlow<Any?>) : Flow, kotlinx.coroutines.flow.StateFlow<Any?> by real
