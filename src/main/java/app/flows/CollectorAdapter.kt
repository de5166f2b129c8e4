package app.flows

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that FlowBridge (kinds above 7) and FlowDelegate (kinds 5, 7, 8) put around their
 * downstream collector, one emit body per [mode] (collectors of several flow operators merged into
 * one class). The decompiled sources hold none of the emit bodies, so a value emitted here fails
 * loudly rather than being passed on in a guessed form.
 */
class CollectorAdapter(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw UnsupportedOperationException("CollectorAdapter mode $mode: its emit body is not in the sources")
    }
}
