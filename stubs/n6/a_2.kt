/** Stand-in under the decompiler's name: kotlin.time.Duration (its statics on the raw Long value). Hands on to it. */
package n6

import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import kotlin.time.Duration

object a_2 {
    // The callers hold durations as their raw Long (the value class unboxed); these handles turn a
    // raw value into the real Duration and back.
    private val box = MethodHandles.publicLookup().findStatic(
        Duration::class.java, "box-impl",
        MethodType.methodType(Duration::class.java, java.lang.Long.TYPE)
    )
    private val unbox = MethodHandles.publicLookup().findVirtual(
        Duration::class.java, "unbox-impl", MethodType.methodType(java.lang.Long.TYPE)
    )

    private fun duration(raw: Long): Duration = box.invokeWithArguments(raw) as Duration

    private fun raw(duration: Duration): Long = unbox.invokeWithArguments(duration) as Long

    /** Duration.compareTo(other). */
    @JvmStatic
    fun c(raw: Long, other: Long): Int = duration(raw).compareTo(duration(other))

    /** Duration.plus(other). */
    @JvmStatic
    fun f(raw: Long, other: Long): Long = raw(duration(raw) + duration(other))

    /** Duration.toString(). */
    @JvmStatic
    fun h(raw: Long): String = duration(raw).toString()
}
