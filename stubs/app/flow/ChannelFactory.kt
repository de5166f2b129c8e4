package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn as realFlowOn
import kotlinx.coroutines.flow.stateIn as realStateIn
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in under the made-up name app.flow.ChannelFactory for kotlinx.coroutines.flow top-level
 * functions: MutableSharedFlow, flowOn, stateIn and the identity asFlow. Hands on to them.
 */
object ChannelFactory {
    /** MutableSharedFlow(replay, extraBufferCapacity) with Kotlin's default mask (bit 1 replay, bit 2 extra buffer, bit 4 overflow). */
    @JvmStatic
    fun create(replay: Int, extraBufferCapacity: Int, mask: Int): MutableStateFlow =
        MutableStateFlow(
            MutableSharedFlow(
                if ((mask and 1) != 0) 0 else replay,
                if ((mask and 2) != 0) 0 else extraBufferCapacity,
                BufferOverflow.SUSPEND,
            )
        )

    /** Flow.flowOn(context). */
    @JvmStatic
    fun flowOn(flow: kotlinx.coroutines.flow.Flow<Any?>, context: CoroutineContext): Flow =
        Adapter(flow.realFlowOn(context))

    /** Flow.stateIn(scope, started, initialValue). */
    @JvmStatic
    fun stateIn(flow: kotlinx.coroutines.flow.Flow<Any?>, scope: CoroutineScope, started: SharingPolicy, initialValue: Any?): StateFlow =
        StateFlow(flow.realStateIn(scope, started, initialValue))

    /** The flow itself, as a Flow (the decompiled code's cast). */
    @JvmStatic
    fun asFlow(flow: kotlinx.coroutines.flow.Flow<Any?>): Flow = flow as? Flow ?: Adapter(flow)

    private class Adapter(real: kotlinx.coroutines.flow.Flow<Any?>) : Flow, kotlinx.coroutines.flow.Flow<Any?> by real
}
