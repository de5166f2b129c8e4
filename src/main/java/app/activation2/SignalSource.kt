package app.activation2

/**
 * The connection data that ConnectionManager is built from: [signals] is the flow (a
 * app.eaa.signal.FlowBridge) that ConnectionManager exposes, through FlowDelegate kind 0, as its
 * `flow`.
 */
class SignalSource(@JvmField val signals: Any?)
