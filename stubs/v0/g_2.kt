@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

/**
 * Stand-in under the decompiler's name v0.g_2: Compose UI's hit-path Node (internal to the
 * library), with the members the decompiled copy (VpnMonitor) uses under R8's names: b modifierNode,
 * c pointerIds (whose a is add), h isIn (true is markIsIn; the field is private and read by
 * reflection), i removeInvalidPointerIdsAndChanges, h(event, isInBounds) dispatchMainEventPass and
 * g(event) dispatchFinalEventPass. R8 dropped the changes and parent-coordinates arguments of
 * dispatchMainEventPass, which Node does not read; the call passes the event's changes and the
 * node's own coordinates (private, by reflection), and a node with no coordinates has nothing
 * cached to dispatch (false, as the library's early return).
 */
package v0

import androidx.collection.MutableObjectList
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.Node
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.util.PointerIdArray
import androidx.compose.ui.layout.LayoutCoordinates

typealias g_2 = Node

/** modifierNode. */
val Node.b: Modifier.Node
    get() = modifierNode

/** pointerIds. */
val Node.c: PointerIdArray
    get() = pointerIds

/** PointerIdArray.add(PointerId(value)). */
fun PointerIdArray.a(pointerId: Long): Boolean = add(PointerId(pointerId))

private val isInField = Node::class.java.getDeclaredField("isIn").apply { isAccessible = true }
private val coordinatesField = Node::class.java.getDeclaredField("coordinates").apply { isAccessible = true }

/** isIn; setting it true is markIsIn(). */
var Node.h: Boolean
    get() = isInField.getBoolean(this)
    set(value) {
        if (value) markIsIn() else isInField.setBoolean(this, false)
    }

/** removeInvalidPointerIdsAndChanges(pointerId, hitNodes). */
fun Node.i(pointerId: Long, hitNodes: MutableObjectList<Node>) = removeInvalidPointerIdsAndChanges(pointerId, hitNodes)

/** dispatchMainEventPass(event.changes, coordinates, event, isInBounds). */
fun Node.h(event: InternalPointerEvent, isInBounds: Boolean): Boolean {
    val coordinates = coordinatesField.get(this) as LayoutCoordinates? ?: return false
    return dispatchMainEventPass(event.changes, coordinates, event, isInBounds)
}

/** dispatchFinalEventPass(event). */
fun Node.g(event: InternalPointerEvent): Boolean = dispatchFinalEventPass(event)
