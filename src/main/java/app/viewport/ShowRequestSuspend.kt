/*
 * Runs a bring-into-view request only when node.p is set. It uses the requester stored under
 * DEFAULT_KEY, or a new ViewRectRequester if none is stored. It does nothing when node.b.p is
 * false.
 */
package app.viewport

import B.n_2
import B0.e0_2

class ShowRequestSuspend(
    private val node: BringIntoViewModifier,
    private val modifier: n_2
) {
    suspend operator fun invoke() {
        if (node.p) {
            val requester: DisplayListT? = if (!node.b.p) null else B0.f_2.j(node, BringIntoViewModifier.DEFAULT_KEY) as DisplayListT? ?: ViewRectRequester(node)
            if (requester != null) {
                val e0: e0_2 = B0.f_2.s(node)
                requester.bringIntoView(e0, modifier) // pide un bring into view
            }
        }
    }
}
