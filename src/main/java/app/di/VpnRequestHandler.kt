package app.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The lambdas of VpnViewModel's app-state chain that R8 merged under one name (the class named by
 * VpnViewModel; the app.eaa.signal class of that name holds the VPN request functions).
 * Built with (owner, completion, 3): the combine step, which pairs the kept session with the kept
 * activation code. Built with (transform, completion): flatMapLatest's body, which emits all of the
 * flow that [owner] (the login-state step) gives for each value.
 */
class VpnRequestHandler private constructor(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    constructor(owner: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(owner, kind)

    constructor(transform: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(transform, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        3 -> Pair(first, second)
        else -> {
            val transform = owner as suspend (Any?) -> Any?
            (first as FlowCollector<Any?>).emitAll(transform(second) as Flow<Any?>)
        }
    }
}
