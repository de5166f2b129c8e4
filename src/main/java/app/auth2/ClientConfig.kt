package app.auth2

import android.content.Context
import app.time.DateTimeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The log clean-up use case (the LogsCleanUpWorker's CleanUpLogFiles): the app's log files under
 * files/EAALogs in [appContext], their age measured with [clock], the clean-up run on
 * [ioDispatcher]. The clean-up itself is LogCleanupCoroutine (files older than three days, or all).
 */
class ClientConfig(
    @JvmField val appContext: Context,
    @JvmField val clock: DateTimeProvider,
    @JvmField val ioDispatcher: CoroutineDispatcher,
)

/** The log clean-up use case under the name the worker gives it. */
typealias CleanUpLogFiles = ClientConfig

/**
 * Runs the clean-up of [config]'s log files (the decompiled LogCleanupCoroutine): every file when
 * [deleteAll], else those older than three days. Null when the log folder cannot be listed.
 */
@Suppress("UNCHECKED_CAST")
suspend fun LogCleanupCoroutine(config: ClientConfig, deleteAll: Boolean): Any? = coroutineScope {
    (LogCleanupCoroutine(config, deleteAll, null) as suspend CoroutineScope.() -> Any?).invoke(this)
}
