/** Stand-in under a made-up readable name: Compose UI's TraversableNode functions (findNearestAncestor). Hands on to them. */
package nodes

import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor

object NodeTree {
    /** node.findNearestAncestor(): the nearest ancestor with the node's traverse key. */
    @JvmStatic
    fun findParent(node: TraversableNode): TraversableNode? = node.findNearestAncestor()
}
