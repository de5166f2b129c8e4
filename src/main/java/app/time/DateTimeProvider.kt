package app.time

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The app's clock: the current instant of the system clock. Kotlin callers ask an instance
 * (`dateTime.now()`); the Java callers call it statically (`DateTimeProvider.now()`), as R8 left
 * it, so both forms are here.
 */
class DateTimeProvider {
    @JvmName("currentInstant")
    fun now(): Instant = Clock.System.now()

    companion object {
        @JvmStatic
        fun now(): Instant = Clock.System.now()
    }
}
