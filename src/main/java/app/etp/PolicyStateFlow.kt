package app.etp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The stored ETP policy as the sync reads it ([PolicyRepository.policyFlow]), over the decoded
 * policy rows of [source]. Kind 0: each policy once, a repeat of the same policy is not emitted
 * again.
 */
class PolicyStateFlow(
    @JvmField val source: Flow<Any?>,
    @JvmField val kind: Int,
) : Flow<app.etp2.EtpPolicy?> {
    override suspend fun collect(collector: FlowCollector<app.etp2.EtpPolicy?>) {
        when (kind) {
            0 -> source.distinctUntilChanged().collect { collector.emit(it as app.etp2.EtpPolicy?) }
            else -> throw UnsupportedOperationException("PolicyStateFlow kind $kind")
        }
    }
}
