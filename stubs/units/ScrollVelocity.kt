/**
 * Stand-in under a made-up readable name: androidx.compose.ui.unit.Velocity (the real value class).
 * ScrollVelocity(packed) is its (internal) constructor; packed is its packed value (the class's own
 * unbox-impl).
 */
package units

import androidx.compose.ui.unit.Velocity
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

typealias ScrollVelocity = Velocity

private val unbox = MethodHandles.publicLookup().findVirtual(
    Velocity::class.java, "unbox-impl", MethodType.methodType(java.lang.Long.TYPE)
)

/** The packed value of a Velocity. */
val Velocity.packed: Long
    get() = unbox.invokeWithArguments(this) as Long
