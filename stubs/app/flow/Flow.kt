package app.flow

/**
 * Stand-in under the made-up name app.flow.Flow for kotlinx.coroutines.flow.Flow: the flows that
 * the view model builds and hands on (each class of this package is an adapter over a real flow).
 */
interface Flow : kotlinx.coroutines.flow.Flow<Any?>
