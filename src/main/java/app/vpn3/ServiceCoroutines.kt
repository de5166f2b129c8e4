package app.vpn3

import app.dns2.GlobalState
import app.etp2.DnsErrorCode
import app.util2.debugEtp
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.CoroutineScope
import logging.LogTags
import kotlin.coroutines.Continuation

/*
 * More coroutines the service's callbacks launch as `new X(service, null)` (the last argument is
 * the decompiled constructor's completion slot).
 */

/**
 * VpnServiceAction kinds 0 and 4: the DNS path got a tagged answer from the protective resolver
 * (DnsRouting.handleAnswerAsync, handleBlockedSite, or handleError for the probe and region hosts),
 * so protection is back: the missing-TXT-record issue that handleError reports is cleared.
 */
class ReconnectCoroutine(
    private val service: MyVpnService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.etpIssueRepository.clearError(DnsErrorCode.TXT_RECORD_NOT_RECEIVED)
    }
}

/**
 * The device was unlocked (DeviceStateReceiver kind 1): when the VPN is not running, the VPN start
 * work is launched again; the worker checks whether it can start.
 */
class DeviceUnlockCoroutine(
    private val service: MyVpnService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!GlobalState.active) {
            debugEtp(LogTags, "device unlocked with the VPN stopped, launching the VPN start work")
            service.eventDispatcher.launch()
        }
    }
}
