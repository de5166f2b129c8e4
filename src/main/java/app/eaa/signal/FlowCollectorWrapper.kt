package app.eaa.signal

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that FlowBridge, FlowDelegate, the diagnostic-log query (VpnRequestHandler) and
 * the session wait (WaitForSessionCoroutine) put around their downstream collector: R8 merged the
 * collectors of several flow operators into this one class, [mode] picks one; its suspension
 * states are the *Continuation classes of this package. The decompiled sources hold none of the
 * per-mode emit bodies, so a value emitted in a mode whose body is not known fails loudly rather
 * than being passed on in a guessed form.
 */
class FlowCollectorWrapper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw UnsupportedOperationException("FlowCollectorWrapper mode $mode: its emit body is not in the sources")
    }
}
