package app.di

import app.activation2.VpnMonitor
import app.auth2.IdpDomainValidator
import app.hostnames.HostnameSyncer
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import feature.login.EtpAuthenticator
import feature.login.EtpCodeStore
import feature.login.LoginRepository
import feature.login.LoginViewModel
import feature.login.TokenManager
import app.activation2.ActivationConfig
import app.activation2.DeviceActivator
import app.etp.SaveActivationCodeAction
import app.auth2.EtpStatusCheckCoroutine
import app.auth2.SetupEtpOnlyUseCase
import app.auth2.invoke
import app.auth2.setEtpActivation
import app.config.AuthRequestHolder
import app.flags.EtpFlagStore
import app.settings.SettingsRepository
import feature.login.TokenStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import registration.RegistrationRepository

/**
 * The view-model component's provider of the login screen's view model: the activation code kept in
 * the encrypted settings (SaveActivationCodeAction keeps it, marks the device ETP-only and asks for
 * the ETP config sync; ETP is then activated), the backend
 * registration (which also checks a code handed in from outside: the ETP status check, then the
 * backend accepts it or not), whether there is a network, and the IdP lookup of a
 * domain typed instead of a code (IdpDomainValidator over the component's IdP repository, on the
 * IO dispatcher), whose find is handed on to MainActivity's browser sign-in.
 */
object LoginViewModels {
    @JvmStatic
    fun create(component: AppComponent): LoginViewModel {
        val codes = EtpCodeStore(component.preferencesStore())
        val registration = component.eventReporterProvider.get() as RegistrationRepository
        val idpLookup = IdpDomainValidator(HostnameSyncer(component.apiServiceProvider.get() as IdpRepository, Dispatchers.IO))
        val idpFound = MutableSharedFlow<AuthRequestHolder>(extraBufferCapacity = 1)
        val etpOnly = SetupEtpOnlyUseCase(component.configProvider(), EtpFlagStore(component.preferencesStore()))
        val activation = ActivationConfig(component.settingsRepositoryProvider.get() as SettingsRepository)
        return LoginViewModel(
            codes,
            LoginRepository { code -> EtpStatusCheckCoroutine(component.configProvider())(code) && registration.register(true, code) != null },
            VpnMonitor(component.appModule.a),
            EtpAuthenticator { domainOrUrl, onFound, onNotFound ->
                idpLookup(domainOrUrl, { idp -> idpFound.tryEmit(idp); onFound(idp) }, onNotFound)
            },
            registration,
            TokenManager(TokenStorage { code ->
                SaveActivationCodeAction(code, DeviceActivator(component.configProvider(), AppComponent.createSyncEtpConfigsWork(component)))()
                etpOnly()
                activation.setEtpActivation(true)
            }),
            idpFound,
        )
    }
}
