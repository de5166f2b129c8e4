package app.signals

import app.cas.model.CasRegister
import app.store.DataStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The CAS user registration of the unified-client setup: the activation data store [dataStore]
 * gives the registration token and registers with it (invoke, CasUserRegistrationContinuation.kt),
 * on [ioDispatcher].
 */
class CasUserRegistrationUseCase(
    @JvmField val dataStore: DataStore,
    @JvmField val ioDispatcher: CoroutineDispatcher,
)

/** The registration as the setup runs it (SetupUnifiedClientContinuation.kt). */
suspend fun CasUserRegistrationContinuation(useCase: CasUserRegistrationUseCase): CasRegister? = useCase.invoke()
