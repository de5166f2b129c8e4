@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

/**
 * Stand-in under the decompiler's name C.k: Compose UI's NodeParent (internal to the library), the
 * root and base of a hit-path tracker's node tree, with the members the decompiled copy
 * (VpnMonitor) calls under R8's names: a the children (a runtime MutableVector, whose f is its size,
 * b its content and c its add), a(...) buildCache and c(event) cleanUpHits. C.k(kind) builds a
 * real NodeParent (R8 merged the class with others, hence the kind).
 */
package C

import androidx.collection.LongSparseArray
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.Node
import androidx.compose.ui.input.pointer.NodeParent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates

typealias k = NodeParent

/** NodeParent(). */
fun k(kind: Int): NodeParent = NodeParent()

/** children. */
val NodeParent.a: MutableVector<Node>
    get() = children

/** buildCache(changes, parentCoordinates, internalPointerEvent, isInBounds). */
@Suppress("UNCHECKED_CAST")
fun NodeParent.a(changes: LongSparseArray<*>, parentCoordinates: LayoutCoordinates, event: InternalPointerEvent, isInBounds: Boolean): Boolean =
    buildCache(changes as LongSparseArray<PointerInputChange>, parentCoordinates, event, isInBounds)

/** cleanUpHits(internalPointerEvent). */
fun NodeParent.c(event: InternalPointerEvent) = cleanUpHits(event)

/** MutableVector.size. */
val <T> MutableVector<T>.f: Int
    get() = size

/** MutableVector.content. */
val <T> MutableVector<T>.b: Array<T?>
    get() = content

/** MutableVector.add(element). */
fun <T> MutableVector<T>.c(element: T): Boolean = add(element)
