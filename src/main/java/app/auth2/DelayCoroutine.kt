/*
 * Suspends the calling coroutine for two seconds without blocking its thread.
 */
package app.auth2

import kotlinx.coroutines.delay

internal suspend fun delayCoroutine() {
    delay(2000L)
}
