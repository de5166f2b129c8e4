package app.vpn3

import app.dns2.GlobalState
import app.etp2.DotMode
import app.etp2.EtpConfig
import app.etp2.EtpPolicy
import app.util2.debugEtp
import app.ztc.model.NamedPair
import calviren.support.ZtHelpers
import com.akamai.android.calviren.R
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import logging.LogTags
import kotlin.coroutines.Continuation

/*
 * The coroutines MyVpnService and its callbacks launch as `new X(service, ..., null)`; the last
 * argument is the decompiled constructor's completion slot. Where the body stands as a suspend
 * function or class of its own in this package, the coroutine runs it.
 */

/** Puts the service in the foreground with its notification, on the app's notification channel. */
class ForegroundNotificationTask(
    private val service: MyVpnService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ZtHelpers.createNotificationChannel(service)
        val notification = ZtHelpers.buildNotification(
            service,
            service.getString(R.string.app_name),
            service.getString(R.string.vpn_action_description),
            null,
            0
        )
        service.startForeground(FOREGROUND_ID, notification)
    }

    companion object {
        /** Apart from the app-state notification (id 1) and the alerts' fixed id 2. */
        const val FOREGROUND_ID = 3
    }
}

/** Checks the login session once the service starts (ValidateAuthUseCase, the service's configStore). */
class LoginSessionTask(
    private val service: MyVpnService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.configStore()
    }
}

/** Follows the user settings for the service's lifetime (SettingsCollector). */
class SettingsLoadTask(
    private val service: MyVpnService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SettingsCollector(service)
    }
}

/** Ends the service's job once the VPN is stopped (onDestroy). */
class JobCancelTask(
    private val service: MyVpnService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.mainScope.cancel(null)
    }
}

/** The "connect" command's coroutine: EtpModeController on the scope it runs in. */
class EtpModeController(
    private val service: MyVpnService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EtpModeController(service, scope)
    }
}

/** The walled-garden (lockdown) state the DNS path reports: LockdownModeCheck. */
class NetworkStateCoroutine(
    private val service: MyVpnService,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LockdownModeCheck(service, enabled).check()
    }
}

/** A tunnel result other than a remediation: AccessLogWriter records it. */
class EaaResultCoroutine(
    private val service: MyVpnService,
    private val result: NamedPair,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AccessLogWriter(service, result)
    }
}

/** ETP-only mode's combine transform: ProxyConfigRefresher applies config and policy. */
class EtpOnlyCombiner(private val service: MyVpnService) : suspend (EtpConfig?, EtpPolicy?) -> DotMode? {

    override suspend fun invoke(config: EtpConfig?, policy: EtpPolicy?): DotMode? =
        ProxyConfigRefresher(service)(config, policy)
}

/**
 * The collector that (re)starts the VPN for each new state: in ETP-only mode (kind 1) each DoT
 * mode, with threat protection only; otherwise (kind 2) each TunnelData, with its endpoints as
 * routes, its hostnames and wildcard domains for the DNS path, and threat protection as the ETP
 * state allows. A running VPN is stopped (the service stays) before the new one starts.
 */
class ModeCollector(private val service: MyVpnService, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        debugEtp(LogTags, "VPN mode ${if (kind == 1) "ETP only" else "EAA and ETP"}: $value")
        if (GlobalState.active) {
            service.stopVpn(true)
        }
        when (kind) {
            1 -> service.startVpn(null, null, null, true)
            else -> {
                val data = value as TunnelData
                service.startVpn(data.endpoints, data.hostnamesList, data.wildcardDomainsList, data.etpEnabled)
            }
        }
    }
}
