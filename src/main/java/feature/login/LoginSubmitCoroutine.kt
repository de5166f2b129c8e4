/*
 * Checks an EtpInfo inside viewModelScope and publishes the outcome as Success or Error through
 * mutableUiState.
 */
package feature.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.EtpInfo

fun LoginViewModel.verifyEtpInfo(etpInfo: EtpInfo) {
    viewModelScope.launch {
        val settings = settingsRepository.getSettings()
        // A different code is already stored on this device
        if (settings.etpCode.length > 0 && settings.etpCode != etpInfo.code) {
            mutableUiState.value = UiState.Error(2131755160)
            return@launch
        }
        // The repository is reached only when no code is stored yet or the stored code equals
        // etpInfo.code.
        val verified = loginRepository.verify(etpInfo.code)
        mutableUiState.value = if (verified) UiState.Success(etpInfo) else UiState.Error(2131755165)
    }
}
