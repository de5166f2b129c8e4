/*
 * Handles an entered code inside viewModelScope. With no connection it reports an error. A code
 * that fails to parse as a UUID goes to etpAuthenticator. A UUID is registered only when no code
 * is stored yet, and it is then saved and reported as Success.
 */
package feature.login

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import model.EtpInfo
import util.logMessage

fun LoginViewModel.login(etpCode: String) {
    viewModelScope.launch {
        // first() reads the current connectivity value once; it does not keep watching.
        if (!connectionRepository.isConnected.first()) {
            mutableUiState.value = UiState.Error(2131755170)
            return@launch
        }
        try {
            UUID.fromString(etpCode)
            logMessage(AppLogger, "valid etp code")
        } catch (exp: IllegalArgumentException) {
            // Codes that are not UUIDs go through the authenticator instead of registration
            logMessage(AppLogger, "invalid etp code")
            mutableUiState.value = UiState.Loading
            etpAuthenticator(
                etpCode,
                { onAuthenticated() },
                { onAuthenticationFailed() }
            )
            return@launch
        }
        val settings = settingsRepository.getSettings()
        mutableUiState.value = UiState.Loading
        // Any stored code blocks registration, even one equal to etpCode.
        if (settings.etpCode.length > 0) {
            mutableUiState.value = UiState.Error(2131755160)
            return@launch
        }
        val registration = registrationRepository.register(true, etpCode)
        if (registration == null) {
            mutableUiState.value = UiState.Error()
            return@launch
        }
        // The code is persisted only after register returns a non-null result.
        tokenManager.storage.saveEtpCode(etpCode)
        mutableUiState.value = UiState.Success(EtpInfo(etpCode))
    }
}
