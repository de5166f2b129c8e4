package app.di

import app.activation2.VpnMonitor
import app.hostnames.HostnameSyncer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import feature.login.EtpAuthenticator
import feature.login.EtpCodeStore
import feature.login.LoginRepository
import feature.login.LoginViewModel
import feature.login.TokenManager
import registration.RegistrationRepository

/**
 * The view-model component's provider of the login screen's view model: the activation code kept in
 * the encrypted settings, the backend registration (which also checks a code handed in from
 * outside: the backend accepts it or not), whether there is a network, and the IdP lookup of a
 * domain typed instead of a code.
 */
object LoginViewModels {
    @JvmStatic
    fun create(component: AppComponent): LoginViewModel {
        val codes = EtpCodeStore(component.preferencesStore())
        val registration = component.eventReporterProvider.get() as RegistrationRepository
        return LoginViewModel(
            codes,
            LoginRepository { code -> registration.register(true, code) != null },
            VpnMonitor(component.appModule.a),
            EtpAuthenticator { domainOrUrl, onFound, onNotFound -> lookUpIdp(domainOrUrl, onFound, onNotFound) },
            registration,
            TokenManager(codes),
        )
    }

    /**
     * The IdP lookup of a domain (app.auth2.IdpDomainValidator, over a HostnameSyncer), looked up by
     * name so that the login screen builds while that file is left out of the build; a domain
     * typed then fails here with the reason (activation codes do not need it).
     */
    private suspend fun lookUpIdp(domainOrUrl: String, onFound: Any, onNotFound: Any) {
        val validatorClass = try {
            Class.forName("app.auth2.IdpDomainValidator")
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("The IdP lookup (app/auth2/IdpDomainValidator.kt) is not in this build", e)
        }
        val validator = validatorClass.getConstructor(HostnameSyncer::class.java).newInstance(HostnameSyncer())
        val invoke = validatorClass.methods.first { it.name == "invoke" && it.parameterCount == 4 }
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            invoke.invoke(validator, domainOrUrl, onFound, onNotFound, continuation)
        }
    }
}
