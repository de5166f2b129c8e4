package app.auth2

import app.etp.FetchPolicyCoroutine
import app.etp.PolicyRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The policy document sync that PolicyDocumentSyncWorker runs (and the settings screen's sync,
 * through ConfigProvider.source): the policy document is fetched from the backend
 * (etponcapi/v1/policy) and stored by [PolicyRepository] (app.etp.FetchPolicyCoroutine), on
 * [ioDispatcher].
 */
class SyncPolicyDocument(
    val policyRepository: PolicyRepository,
    val ioDispatcher: CoroutineDispatcher,
)

/**
 * Runs one sync: false when there is no key to ask with or no answer; true once the answer was
 * handled (a refused answer is recorded as an error by the fetch and the stored policy stays).
 */
suspend fun SyncPolicyDocumentUseCase(syncPolicyDocument: SyncPolicyDocument): Boolean =
    FetchPolicyCoroutine(syncPolicyDocument.policyRepository)() != null
