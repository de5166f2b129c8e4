package animation

/**
 * The check of a settings cache behavior as R8 left it after unboxing the behavior enum to ints
 * (ordinal + 1): a behavior applies when it is the one passed.
 */
object FlagGate {
    @JvmStatic
    fun isEnabled(behavior: Int, cacheBehavior: Int): Boolean = behavior == cacheBehavior
}
