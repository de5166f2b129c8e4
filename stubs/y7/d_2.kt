package y7

import timber.log.Timber

/**
 * Stand-in under the decompiler's name y7.d_2: timber.log.Timber, the class that holds Timber's
 * static state. Hands on to it: a is Timber.Forest (through its stand-in y7.b_2), b is Timber's
 * own list of planted trees and c reads and writes Timber's own tree array, so trees added the
 * way the decompiled Timber.plant does it (add to b, then c = b.toTypedArray() under b's lock)
 * are the trees that Timber.Forest logs to. Timber keeps b and c private, hence the reflection.
 */
class d_2 private constructor() {
    companion object {
        private val treesField = Timber::class.java.getDeclaredField("trees").apply { isAccessible = true }
        private val treeArrayField = Timber::class.java.getDeclaredField("treeArray").apply { isAccessible = true }

        /** Timber.Forest. */
        @JvmField
        val a: b_2 = b_2()

        /** Timber's list of planted trees (Timber.trees). */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val b: ArrayList<Timber.Tree> = treesField.get(null) as ArrayList<Timber.Tree>

        /** Timber's snapshot array of the planted trees (Timber.treeArray). */
        @Suppress("UNCHECKED_CAST")
        var c: Array<Timber.Tree>
            get() = treeArrayField.get(null) as Array<Timber.Tree>
            set(value) {
                treeArrayField.set(null, value)
            }
    }
}
