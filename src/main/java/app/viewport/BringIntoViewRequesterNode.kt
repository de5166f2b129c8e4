/*
 * Passes itself to its registry's requester collection, calling n then c in w0 and only n in x0.
 * With no registry set, both calls do nothing.
 */
package app.viewport

import d0.n_2

class BringIntoViewRequesterNode : n_2() {
    var registry: RequesterRegistry? = null

    override fun t0(): Boolean = false

    override fun w0() {
        val q = registry
        q?.requesters?.n(this)
        q?.requesters?.c(this)
        registry = q
    }

    override fun x0() {
        val q = registry
        q?.requesters?.n(this)
    }
}
