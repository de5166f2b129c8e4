package r6

import kotlinx.coroutines.channels.ProducerScope

/**
 * Stand-in under the decompiler's name r6.t_2: kotlinx.coroutines.channels.ProducerCoroutine, the
 * scope of a callbackFlow, whose trySend R8 renamed to v. An adapter: it wraps the real
 * ProducerScope (the Kotlin callers wrap theirs with r6.t_2(scope)) and hands v on to its trySend,
 * which Java cannot call by its mangled name.
 */
class t_2<E>(private val scope: ProducerScope<E>) : u_2 {
    /** scope.trySend(element); the boxed ChannelResult is returned. */
    fun v(element: E): Any = scope.trySend(element)
}
