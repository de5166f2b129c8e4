package app.eaa.signal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over another flow; R8 merged several flow classes into this one and [kind] picks the
 * role. Kind 7 is the VPN service's view of the app state (VpnServiceAction 3): the values of its
 * [source], a FlowDelegate over the app-state repository's shared state, as they come. The
 * sources name no other kind, so any other fails loudly.
 */
class RepositorySource(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            7 -> @Suppress("UNCHECKED_CAST") (source as Flow<Any?>).collect(collector)
            else -> throw UnsupportedOperationException("RepositorySource kind $kind is not in the sources")
        }
    }
}
