package app.activation2

import kotlinx.coroutines.CoroutineDispatcher

/**
 * SessionCleanupUseCase's logger, built by ProviderFactory 61 as RegistrationDataSource(registrationDao,
 * io): the in-memory entitlement DAO (reading: the registration data) with the io dispatcher. No file
 * calls a member of it, so it keeps what it is built from.
 */
class LogStore(@JvmField val dao: EntitlementHolder, @JvmField val ioDispatcher: CoroutineDispatcher)
