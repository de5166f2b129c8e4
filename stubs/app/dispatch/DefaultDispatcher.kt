package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in under the made-up name app.dispatch.DefaultDispatcher for the default CoroutineDispatcher
 * that the component hands in (Dispatchers.Default). A real CoroutineDispatcher that hands every
 * dispatch on to it.
 */
class DefaultDispatcher(private val real: CoroutineDispatcher = Dispatchers.Default) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = real.dispatch(context, block)
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = real.isDispatchNeeded(context)
}
