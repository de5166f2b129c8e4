@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/** Stand-in under the decompiler's name t.a_2: androidx.collection.internal.ContainerHelpersKt (its EMPTY_OBJECTS). Hands on to it. */
package t


object a_2 {
    /** EMPTY_OBJECTS. */
    @JvmField
    val c: Array<Any?> = androidx.collection.internal.EMPTY_OBJECTS
}
