package probe

import app.dns2.DnsRotator
import app.dns2.GlobalState
import app.dns2.Packet
import app.helper.LifecycleHelper
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The periodic DoT health probe: each run queues the health query on the DoT queue, and
 * TcpInputReader judges its answer. A failed answer is retried while [probeBudget] lasts
 * (ProbeSendBlock); once it is used up, the budget is refilled from GlobalState.retryCount and
 * [trigger], the rotator, moves to the next server.
 */
class ReachabilityProbeTask(
    @JvmField val queue: ConcurrentLinkedQueue<Packet>,
    @JvmField val scope: CoroutineScope,
    @JvmField val trigger: DnsRotator
) : Runnable {

    @JvmField
    @Volatile
    var probeBudget: Int = GlobalState.retryCount

    override fun run() {
        queue.offer(LifecycleHelper.healthRequest())
    }
}
