@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/** Stand-in under the decompiler's name s.E_2: androidx.collection's ScatterMapKt (EmptyGroup, loadedCapacity, unloadedCapacity). Hands on to it. */
package s


object E_2 {
    /** EmptyGroup. */
    @JvmField
    val a: LongArray = androidx.collection.EmptyGroup

    /** loadedCapacity(capacity). */
    @JvmStatic
    fun c(capacity: Int): Int = androidx.collection.loadedCapacity(capacity)

    /** unloadedCapacity(capacity). */
    @JvmStatic
    fun f(capacity: Int): Int = androidx.collection.unloadedCapacity(capacity)
}
