/*
 * Starts the proxy-side work of the VPN service and then drives mode updates until it is
 * cancelled. It first stores the ETP-only flag in GlobalState and launches background jobs in
 * etProxyScope, so they run before the collect below starts. It then loads a stored DNS
 * authentication token. Finally it collects one of two combined streams, and each distinct result
 * goes to ModeCollector. In mixed mode, config, endpoints, policy and state feed EtpStateLoader.
 * In ETP-only mode, only config and policy feed EtpOnlyCombiner.
 */
package app.vpn3

import com.akamai.android.calviren.core.vpn.service.MyVpnService
import app.etp.DnsAuthTokenFetcher
import app.etp2.DnsAuthenticationToken as CasToken
import app.etp2.answer
import app.etp2.token
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SettingsRepository
import app.dns2.DnsAuthenticationToken
import app.dns2.GlobalState
import utils.logDebug
import utils.logWarn

internal suspend fun EtpModeController(service: MyVpnService, etProxyScope: CoroutineScope) {
    // The flag is read once, so a later change to the setting does not switch branches while this
    // call is running.
    GlobalState.etpOnly = (service.settingsRepository as SettingsRepository).isEtpOnly()
    logDebug(y7.d_2.a, "CONTROL CAME TO IS ETP ONLY STREAM ${GlobalState.etpOnly}")
    etProxyScope.launch { with(DnsServerUpdater(service)) { updateDnsServers() } }
    etProxyScope.launch { with(ThreadStateLogger(service)) { logThreadStates() } }
    etProxyScope.launch { with(ExpiredCookieCleaner()) { cleanExpiredCookies() } }
    etProxyScope.launch { EtpDotObserver(service) }

    val etpCasTokenRepository = service.etpCasTokenRepository
    val casToken: CasToken? = DnsAuthTokenFetcher(etpCasTokenRepository).getDnsAuthenticationToken()
    // The token is stored only when it has an answer; otherwise any earlier GlobalState.authToken
    // is kept.
    if (casToken?.answer != null) {
        GlobalState.authToken = DnsAuthenticationToken(casToken.answer, casToken.token, casToken.expiry)
    }

    when (GlobalState.etpOnly) {
        false -> {
            logDebug(y7.d_2.a, "CAME TO NON-ETP ONLY MODE")
            etProxyScope.launch { TunnelTokenSyncer(service) }
            etProxyScope.launch { SettingsCollector(service) }

            // combine emits only after all four inputs have emitted once, then again on any
            // change. Each input is deduplicated first, and the combined output is deduplicated
            // again.
            combine(
                service.etpConfigRepository.config.distinctUntilChanged(),
                service.tunnelEndpointsRepository.observeEndpoints().distinctUntilChanged(),
                service.etpPolicyRepository.policy.distinctUntilChanged(),
                service.etpStateRepository.state.distinctUntilChanged()
            ) { etpConfig, endpoints, etpPolicy, etpState ->
                EtpStateLoader(service, etpConfig, endpoints, etpPolicy, etpState)
            }.distinctUntilChanged().collect(ModeCollector(service, 2))
        }
        true -> {
            logWarn(y7.d_2.a, "EMITTING ETP-ONLY MODE VALUES")
            combine(
                service.etpConfigRepository.config.distinctUntilChanged(),
                service.etpPolicyRepository.policy.distinctUntilChanged(),
                EtpOnlyCombiner(service)
            ).distinctUntilChanged().collect(ModeCollector(service, 1))
        }
    }
}
