/*
 * Fetches the ETP policy on the stats repository's dispatcher, then reads the first value of the
 * policy flow and fetches the DoT IP only when that policy needs DoT.
 */
package app.auth2

import app.etp2.DotMode
import app.etp.FetchPolicyCoroutine
import app.etp.DotIpFetcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun etpStatusCheckContinuation(collector: SettingsCollector) {
    val statsRepository = collector.statsRepository
    withContext(statsRepository.ioDispatcher) {
        FetchPolicyCoroutine(statsRepository)()
    }

    val policy = statsRepository.policyFlow.first()
    // A null policy, or any mode other than ATTEMPT or REQUIRED, skips the IP fetch.
    if (policy != null && policy.dotMode in listOf(DotMode.ATTEMPT, DotMode.REQUIRED)) {
        val connectionRepository = collector.connectionRepository
        withContext(connectionRepository.ioDispatcher) {
            DotIpFetcher(connectionRepository).fetchDotIp()
        }
    }
}
