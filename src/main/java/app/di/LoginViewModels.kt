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
import app.config.AuthRequestHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import registration.RegistrationRepository

/**
 * The view-model component's provider of the login screen's view model: the activation code kept in
 * the encrypted settings, the backend registration (which also checks a code handed in from
 * outside: the backend accepts it or not), whether there is a network, and the IdP lookup of a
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
        return LoginViewModel(
            codes,
            LoginRepository { code -> registration.register(true, code) != null },
            VpnMonitor(component.appModule.a),
            EtpAuthenticator { domainOrUrl, onFound, onNotFound ->
                idpLookup(domainOrUrl, { idp -> idpFound.tryEmit(idp); onFound(idp) }, onNotFound)
            },
            registration,
            TokenManager(codes),
            idpFound,
        )
    }
}
