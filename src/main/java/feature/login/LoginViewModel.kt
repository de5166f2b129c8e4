package feature.login

import androidx.lifecycle.ViewModel
import app.ui.Callback
import functions.Producer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The login screen's view model: [login] (ValidateEtpCodeCoroutine.kt) activates with a code, and
 * [verifyEtpInfo] (LoginSubmitCoroutine.kt) checks a code handed in from outside. The screen shows
 * [uiState]. Its dependencies are the app's classes seen through what the login uses of them: the
 * stored code ([EtpCodeSettings]), the network state (VpnMonitor's, [NetworkConnectivity]), the IdP
 * lookup for a domain (IdpDomainValidator, [EtpAuthenticator]) and the ETP registration
 * (registration.RegistrationRepository, [EtpRegistration]).
 */
class LoginViewModel(
    val settingsRepository: EtpCodeSettings,
    val loginRepository: LoginRepository,
    val connectionRepository: NetworkConnectivity,
    val etpAuthenticator: EtpAuthenticator,
    val registrationRepository: EtpRegistration,
    val tokenManager: TokenManager,
    /** The IdP the authenticator found for a typed domain: MainActivity signs in there with the browser. */
    val idpFound: kotlinx.coroutines.flow.SharedFlow<app.config.AuthRequestHolder> = kotlinx.coroutines.flow.MutableSharedFlow(),
) : ViewModel() {

    val mutableUiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /** The authenticator took the code (an IdP domain): the screen waits while the browser sign-in runs. */
    fun onAuthenticated() {
        mutableUiState.value = UiState.Loading
    }

    /** The authenticator found no IdP for the code: it is not a valid code. */
    fun onAuthenticationFailed() {
        mutableUiState.value = UiState.Error(2131755165)
    }
}

/** Checks a code with the backend. */
fun interface LoginRepository {
    suspend fun verify(code: String): Boolean
}

/** Keeps the activation code once the device is registered. */
class TokenManager(@JvmField val storage: TokenStorage)

/** Stores the activation code. */
fun interface TokenStorage {
    suspend fun saveEtpCode(code: String)
}

/** The ETP activation code this device keeps ("" when it keeps none). */
class StoredEtpCode(@JvmField val etpCode: String)

/** Reads the stored activation code. */
fun interface EtpCodeSettings {
    suspend fun getSettings(): StoredEtpCode
}

/** Whether the device has a network connection now, again after every change. */
interface NetworkConnectivity {
    val isConnected: Flow<Boolean>
}

/**
 * Looks up the IdP of a domain (or URL) typed on the login screen: [onFound] gets it when there is
 * one, [onNotFound] runs otherwise (IdpDomainValidator.invoke).
 */
fun interface EtpAuthenticator {
    suspend operator fun invoke(domainOrUrl: String, onFound: Callback, onNotFound: Producer)
}

/** Registers the device with ETP for an activation code; null when the registration failed. */
fun interface EtpRegistration {
    suspend fun register(etpEnabled: Boolean, activationCode: String): Any?
}
