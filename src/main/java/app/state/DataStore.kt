package app.state

import app.eaa.signal.SignalFlow

/**
 * The view-model graph's state store: [state] is the flow that VpnViewModel joins with the app
 * state (the session), [stateFlow] the flow that the app-state chain starts from (the inventory
 * repository's store: the kept session). Both hand on the flows they are built over.
 */
class DataStore(state: kotlinx.coroutines.flow.Flow<Any?>, stateFlow: kotlinx.coroutines.flow.Flow<Any?>) {
    @JvmField val state: app.flow.Flow = app.flow.ChannelFactory.asFlow(state)
    @JvmField val stateFlow: SignalFlow = object : SignalFlow, kotlinx.coroutines.flow.Flow<Any?> by stateFlow {}
}
