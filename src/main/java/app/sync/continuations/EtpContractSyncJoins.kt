package app.sync.continuations

import app.coroutine.EtpConfigRepository

/**
 * The contract sync under the name the EtpContractSynWorker's body calls: the repository's check
 * of the customer's contract (configuration index, then contract) on its io dispatcher.
 */
suspend fun EtpConfigRepository.EtpContractSyncCoroutine() = runOnIoDispatcher()

