package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in under the made-up name app.dispatch.IoDispatcher for the IO CoroutineDispatcher that the
 * component hands in (Dispatchers.IO). A real CoroutineDispatcher that hands every dispatch on to it;
 * it is also a w6.c_2 (the decompiler's name for the same IO dispatcher), which the decompiled
 * constructors take.
 */
class IoDispatcher(private val real: CoroutineDispatcher = Dispatchers.IO) : w6.c_2() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = real.dispatch(context, block)
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = real.isDispatchNeeded(context)
}
