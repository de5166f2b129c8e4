package A6

import kotlinx.datetime.Instant
import kotlin.time.Duration

/**
 * Stand-in under the decompiler's name for a member of kotlinx.datetime.Instant that Java cannot
 * call by its JVM name: a is Instant.minus(other), the Duration between two instants (a Long
 * in Java). Hands on to it.
 */
object q_2 {
    @JvmStatic
    @JvmName("a")
    fun a(self: Instant, other: Instant): Duration = self - other
}
