package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Stand-in under the made-up name coroutines.CoroutineLauncher for kotlinx.coroutines top-level
 * functions (launch, CoroutineScope.isActive, CoroutineScope.cancel, MainScope). Hands on to them.
 */
object CoroutineLauncher {
    /**
     * CoroutineScope.launch(context, start, block) with Kotlin's default-argument mask as the files
     * pass it: bit 1 takes the default context, bit 2 the default start; start is CoroutineStart's
     * ordinal (R8 unboxed the enum).
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: Int = 0,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int = 3,
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start],
        block,
    )

    /** CoroutineScope.isActive. */
    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    /** CoroutineScope.cancel(cause). */
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** MainScope(). */
    @JvmStatic
    fun newScope(): CoroutineScope = MainScope()
}
