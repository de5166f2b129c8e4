package app.calviren.model

/**
 * Why a signal call failed, as [Failure] carries it: a message and a code. [ErrorCodeException]
 * is the general case, [NoNetworkError] a host that could not be resolved.
 */
open class PostureSignalTask(message: String?, val code: Int) : Exception(message)

/** The host of the call could not be resolved (no network). */
object NoNetworkError : PostureSignalTask("No network", -1)

/** The IdP's name for [NoNetworkError]. */
typealias UnknownHostFailure = NoNetworkError
