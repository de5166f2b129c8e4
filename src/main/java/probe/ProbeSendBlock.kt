package probe

import app.dns2.GlobalState
import app.dns2.Packet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * One retry of a failed health probe, launched on the probe's scope: after the failed-probe retry
 * interval (GlobalState.lastUpdate, in seconds) it uses one unit of the probe budget and queues
 * the probe again. The continuation argument is the decompiled constructor's completion slot.
 */
class ProbeSendBlock(
    private val task: ReachabilityProbeTask,
    private val packet: Packet,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(GlobalState.lastUpdate * 1000L)
        task.probeBudget--
        task.queue.offer(packet)
    }
}
