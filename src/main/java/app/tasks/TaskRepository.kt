package app.tasks

/**
 * What EtpConfigRepository is besides its own members: a repository whose work the workers run
 * (the contract sync of EtpContractSynWorker). It adds no members of its own.
 */
interface TaskRepository
