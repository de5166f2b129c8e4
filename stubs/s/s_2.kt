@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/**
 * Stand-ins under the decompiler's names in package s: androidx.collection's MutableLongObjectMap
 * (s_2), MutableObjectList (w_2) and LongSparseArray (l_2), the real classes, with the members that
 * the decompiled copies (VpnMonitor's hit-path tracker) reach under R8's names. The map's storage
 * fields are the real ones (a metadata, b keys, c values, d _capacity, e _size, f growthLimit);
 * growthLimit and initializeStorage are private and are reached by reflection.
 */
package s

import androidx.collection.LongObjectMap
import androidx.collection.LongSparseArray
import androidx.collection.MutableLongObjectMap
import androidx.collection.MutableObjectList

typealias s_2<V> = MutableLongObjectMap<V>
typealias w_2<E> = MutableObjectList<E>
typealias l_2<E> = LongSparseArray<E>

/** metadata. */
var <V> LongObjectMap<V>.a: LongArray
    get() = metadata
    set(value) { metadata = value }

/** keys. */
var <V> LongObjectMap<V>.b: LongArray
    get() = keys
    set(value) { keys = value }

/** values. */
var <V> LongObjectMap<V>.c: Array<Any?>
    get() = values
    set(value) { values = value }

/** _capacity. */
var <V> LongObjectMap<V>.d: Int
    get() = _capacity
    set(value) { _capacity = value }

/** _size. */
var <V> LongObjectMap<V>.e: Int
    get() = _size
    set(value) { _size = value }

private val growthLimitField = MutableLongObjectMap::class.java.getDeclaredField("growthLimit").apply { isAccessible = true }

/** growthLimit (private). */
var <V> MutableLongObjectMap<V>.f: Int
    get() = growthLimitField.getInt(this)
    set(value) { growthLimitField.setInt(this, value) }

/** get(key). */
fun <V> LongObjectMap<V>.b(key: Long): V? = get(key)

private val initializeStorage = MutableLongObjectMap::class.java.getDeclaredMethod("initializeStorage", Int::class.javaPrimitiveType).apply { isAccessible = true }

/** initializeStorage(capacity) (private). */
fun <V> MutableLongObjectMap<V>.c(capacity: Int) {
    initializeStorage.invoke(this, capacity)
}

/** set(key, value). */
fun <V> MutableLongObjectMap<V>.d(key: Long, value: V) = set(key, value)

/** MutableObjectList.add(element). */
fun <E> MutableObjectList<E>.a(element: E): Boolean = add(element)
