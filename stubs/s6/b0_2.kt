package s6

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Stand-in under the decompiler's name s6.b0_2: kotlinx.coroutines.flow.FlowKt, the facade of the
 * flow operators (R8 renamed its members). Each member hands on to the real operator named beside
 * it.
 */
object b0_2 {
    /** Flow.buffer(capacity); -1 is Channel.CONFLATED, i.e. conflate(). */
    @JvmStatic
    fun <T> e(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)

    /** callbackFlow(block). */
    @JvmStatic
    fun <T> f(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(block)

    /** Flow.debounce(timeoutMillis). */
    @OptIn(FlowPreview::class)
    @JvmStatic
    fun <T> i(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)

    /** Flow.first(). */
    @JvmStatic
    suspend fun <T> m(flow: Flow<T>): T = flow.first()

    /** Flow.firstOrNull(). */
    @JvmStatic
    suspend fun <T> n(flow: Flow<T>): T? = flow.firstOrNull()
}
