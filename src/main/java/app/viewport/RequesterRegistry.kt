/*
 * Keeps requester nodes in a collection with an initial array of 16. bringIntoView hands the same
 * rectangle to each listed node in turn, in array order.
 */
package app.viewport

import T.e_2

class RequesterRegistry {
    val requesters = e_2(arrayOfNulls<BringIntoViewRequesterNode>(16))

    suspend fun bringIntoView(rect: j0.d_2?) {
        val h = requesters.b
        val n = requesters.f
        for (i in 0 until n) {
            g6.a_2.e0(h[i] as BringIntoViewRequesterNode, rect)
        }
    }
}
