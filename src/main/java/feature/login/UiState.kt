package feature.login

import com.akamai.android.calviren.R
import model.EtpInfo

/** The login screen's state. */
sealed class UiState {
    /** Waiting for a code. */
    data object Idle : UiState()

    /** A code is being checked or registered. */
    data object Loading : UiState()

    /** The code was refused; [messageRes] says why (offline, code already stored, bad code...). */
    data class Error(val messageRes: Int = R.string.login_error_generic) : UiState()

    /** The code was verified. */
    data class Success(val etpInfo: EtpInfo) : UiState()

    fun isLoading(): Boolean = this == Loading
}
