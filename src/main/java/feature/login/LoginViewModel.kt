package feature.login

import androidx.lifecycle.ViewModel
import app.activation2.VpnMonitor
import app.auth2.IdpDomainValidator
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import registration.RegistrationRepository

/**
 * The login screen's view model: [login] (ValidateEtpCodeCoroutine.kt) activates with a code, and
 * [verifyEtpInfo] (LoginSubmitCoroutine.kt) checks a code handed in from outside. The screen shows
 * [uiState].
 */
class LoginViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val connectionRepository: VpnMonitor,
    val etpAuthenticator: IdpDomainValidator,
    val registrationRepository: RegistrationRepository,
    val tokenManager: TokenManager,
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
