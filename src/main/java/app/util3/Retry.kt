package app.util3

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.delay

/**
 * Runs [block] until it gives a non-null value, at most [maxIterations] times; between runs it
 * waits, starting at [initialWait] ms and multiplying by [factor] up to [maxWait] ms. Null when no
 * run gave a value.
 */
suspend fun <T> retryWithExponentialBackoff(
    maxIterations: Int,
    initialWait: Long,
    maxWait: Long,
    factor: Double,
    block: suspend () -> T?
): T? {
    var wait = initialWait
    repeat(maxIterations) { iteration ->
        val result = block()
        if (result != null) {
            return result
        }
        if (iteration < maxIterations - 1) {
            delay(wait)
            wait = minOf((wait * factor).toLong(), maxWait)
        }
    }
    return null
}

/** The system's ConnectivityManager. */
fun getConnectivityManager(context: Context): ConnectivityManager =
    context.getSystemService(ConnectivityManager::class.java)!!
