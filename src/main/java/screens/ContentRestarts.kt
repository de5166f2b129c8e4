/*
 * Keeps the arguments of one ZtHelpers.LoginContent or ZtHelpers.DiagnosticsContent call, so that
 * a caller holding a Composer can run that same call again through invoke, with the same arguments
 * each time.
 */
package screens

import androidx.compose.runtime.Composer
import calviren.support.ZtHelpers
import diagnostics.DiagnosticsUiState
import feature.login.LoginViewModel

/** Composes ZtHelpers.LoginContent again with its arguments. */
class LoginContentRestart(
    private val initialValue: String?,
    private val onValidated: (Any?) -> Unit,
    private val viewModel: LoginViewModel?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The call uses changed or 1, which sets the lowest bit and keeps the others: a stored 6
        // goes on as 7, and a stored 7 stays 7.
        ZtHelpers.LoginContent(initialValue, onValidated, viewModel, R.p_2.of(composer), R.d_2.V(changed or 1))
    }
}

/** Composes ZtHelpers.DiagnosticsContent again with its arguments. */
class DiagnosticsContentRestart(
    private val uiState: DiagnosticsUiState,
    private val modifier: androidx.compose.ui.Modifier,
    private val onRunDiagnosticClick: () -> Unit,
    private val openAppInPlay: () -> Unit,
    private val installVpn: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // This uses the same changed or 1 rule as the login restart, applied to the five stored
        // diagnostics arguments.
        ZtHelpers.DiagnosticsContent(uiState, modifier, onRunDiagnosticClick, openAppInPlay, installVpn, R.p_2.of(composer), R.d_2.V(changed or 1))
    }
}
