@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.eaa.signal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * The collectors that CacheStore's labels put around their downstream collector (R8 merged the
 * collectors of several kotlinx.coroutines flow operators into this class). Built with a
 * transform (CacheStore label 12) it is transformWhile's collector: each value goes to the
 * transform, and a false answer ends the collection (an AbortFlowException owned by this
 * collector). Mode 2 is read from its one user (EtpDotObserver); the decompiled sources hold none
 * of the bodies of the other numbered modes, so a value
 * emitted in one of them fails loudly rather than being passed on in a guessed form.
 */
class ForwardingCollector(
    @JvmField val mode: Int,
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val payload: Any?,
) : FlowCollector<Any?> {

    constructor(transform: suspend FlowCollector<Any?>.(Any?) -> Boolean, downstream: FlowCollector<Any?>) :
        this(-1, downstream, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (mode == 2) {
            // CacheStore label 3 (EtpDotObserver): map's collector over the etp_dot row, decoded
            // with the DoT repository's serializer as DotRepository.fetchDotResponse does (no row: null).
            val repository = payload as app.etp.DotRepository
            val row = value as app.entity.DotIpRecordEntity?
            downstream.emit(row?.let { repository.json.decodeFromString(repository.serializer, it.value) })
            return
        }
        if (mode != -1) {
            throw UnsupportedOperationException("ForwardingCollector mode $mode: its emit body is not in the sources")
        }
        val transform = payload as suspend FlowCollector<Any?>.(Any?) -> Boolean
        if (!transform(downstream, value)) throw AbortFlowException(this)
    }
}

/** The array factory of a combine over [flows] (CacheStore label 0): one empty slot per flow. */
class FlowArrayFactory(
    @JvmField val flows: Array<kotlinx.coroutines.flow.Flow<Any?>>,
    @JvmField val kind: Int,
) : () -> Array<Any?>? {
    override fun invoke(): Array<Any?>? = arrayOfNulls(flows.size)
}

/**
 * The transforms of CacheStore's combines (labels 0 and 13), by [kind]. The decompiled sources
 * hold neither body, so running one fails loudly.
 */
class CombineTransform(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        throw UnsupportedOperationException("CombineTransform kind $kind: its body is not in the sources")
    }
}
