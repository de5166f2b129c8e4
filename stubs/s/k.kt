@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/** Stand-in under the decompiler's name s.k: androidx.collection's LongSetKt (its EmptyLongArray). Hands on to it. */
package s


object k {
    /** EmptyLongArray. */
    @JvmField
    val a: LongArray = androidx.collection.EmptyLongArray
}
