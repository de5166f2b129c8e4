package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first

/**
 * Stand-in under the made-up name flow.ChannelFactory for kotlinx.coroutines.flow operators
 * (Flow.buffer, Flow.first). Hands on to them.
 */
object ChannelFactory {
    /** Flow.buffer(capacity); -1 is Channel.CONFLATED, i.e. conflate(). */
    @JvmStatic
    fun <T> buffer(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)

    /** Flow.first(). */
    @JvmStatic
    suspend fun <T> first(flow: Flow<T>): T = flow.first()
}
