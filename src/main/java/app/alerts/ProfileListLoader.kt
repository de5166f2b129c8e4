/*
 * Builds a four-entry profile list from speed, connection, VPN-permission and tunnel or DNS-leak
 * checks. It publishes the list to the view model's alert status state as one message stamped with
 * the current time.
 */
package app.alerts

import android.net.VpnService
import app.tunnel.ServiceFactory
import app.util3.ComposeUtils

class ProfileListLoader(private val viewModel: AlertsViewModel) {
    suspend fun run() {
        val flowMirror = viewModel.alertStatusState
        // The checks run one after another in list order. The third entry is OK only when
        // VpnService.prepare returns null, which happens when VPN permission is already granted.
        val entries = listOf(
            AlertsViewModel.checkSpeed(viewModel),
            AlertsViewModel.checkConnection(viewModel),
            ProfileItem(
                if (VpnService.prepare(viewModel.vpnServiceRepository.context) == null)
                    ConnectionStatus.OK else ConnectionStatus.Failure,
                2131755084,
                2131755085,
                ActionItem(2131755098, ServiceFactory(7))
            ),
            // The last entry depends on a setting read from the repository
            if (viewModel.settingsRepository.isTunnelEnabled())
                AlertsViewModel.checkTunnel(viewModel)
            else
                AlertsViewModel.checkDnsLeak(viewModel)
        )

        // The clock is read after all four checks finish, so the stamp marks when the list was
        // ready.
        flowMirror.value = ProfileListMessage(
            ComposeUtils.formatDateTime(
                viewModel.clock.now(),
                viewModel.timeZone,
                viewModel.timePattern
            ),
            entries,
            false
        )
    }
}
