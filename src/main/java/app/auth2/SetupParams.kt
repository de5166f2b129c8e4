package app.auth2

import app.activation2.DeviceActivator
import app.coroutine.EtpConfigRepository
import app.etp.DnsAuthTokenRepository
import app.signals.CasUserRegistrationUseCase
import app.store.DataStore
import app.usecase.ActivateDeviceUseCase

/**
 * What the unified-client setup (SetupUnifiedClientContinuation.kt) runs on: the component's
 * device activation use case (AppComponent.provideActivateDeviceUseCase) read by role (the
 * connector repository, which keeps the CAS key, as [authRepository]; the ETP DNS token store; the
 * EAA client certificate's activation; the CAS user registration over the activation data store)
 * and the ETP registration flow [etpRegistration].
 */
class SetupParams(useCase: ActivateDeviceUseCase, @JvmField val etpRegistration: DeviceActivator) {
    @JvmField val authRepository = useCase.authRepository as EtpConfigRepository
    @JvmField val etpRepository = useCase.etpActivationService as DnsAuthTokenRepository
    @JvmField val eaaRegistration = useCase.deviceRepository as DeviceActivator
    private val activationDataStore = useCase.activationDataStore as DataStore
    @JvmField val casUserRegistration = CasUserRegistrationUseCase(activationDataStore, activationDataStore.ioDispatcher)
}
