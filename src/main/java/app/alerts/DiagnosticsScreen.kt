package app.alerts

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import R.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.di.VpnViewModel
import calviren.support.ZtHelpers
import com.akamai.android.calviren.R
import diagnostics.DiagnosticsIdle
import diagnostics.DiagnosticsResult
import diagnostics.DiagnosticsRunning
import diagnostics.DiagnosticsUiState

/**
 * The Diagnostics page: runs the checks of [viewModel] and shows their results; the rows' actions
 * open the app's store page and install the VPN profile (the consent asked, then [vpnViewModel]'s
 * VPN start).
 */
@Composable
fun DiagnosticsScreen(viewModel: AlertsViewModel, vpnViewModel: VpnViewModel) {
    val checkState by viewModel.messagesFlow.collectAsStateWithLifecycle()
    val results by viewModel.statusFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val ready = results
    val uiState: DiagnosticsUiState = when {
        checkState == CheckState.Checking -> DiagnosticsRunning
        ready is ResultsState.Ready -> DiagnosticsResult(
            stringResource(R.string.diagnostics_summary, ready.results.count { it.status == ConnectionStatus.OK }, ready.results.size),
            ready.results,
            ready.results.any { it.status != ConnectionStatus.OK },
        )
        else -> DiagnosticsIdle
    }
    // The checks as the first commit runs them again (ProfileListLauncher): speed, connection, the
    // VPN profile, then the tunnel or the DNS-leak check.
    val runChecks: () -> Unit = remember(viewModel) { { viewModel.viewModelScope.launch { ProfileListLauncher(viewModel).run() } } }
    val openAppInPlay: () -> Unit = remember(context) {
        {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            try {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // No app-store application is installed; nothing to open.
            }
        }
    }
    val startVpn: () -> Unit = remember(vpnViewModel) { { vpnViewModel.startVpn() } }
    val installVpn = dialogs.VpnConsentRequest(startVpn)
    ZtHelpers.DiagnosticsContent(uiState, Modifier.fillMaxSize(), runChecks, openAppInPlay, installVpn, p_2.of(currentComposer), 0)
}
