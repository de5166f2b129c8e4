package com.akamai.android.calviren.core.vpn.service

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.etp.EtpConfigRepository
import app.etp.PolicyRepository
import app.settings.SettingsRepository
import app.tunnel2.TunnelEndpointsRepository
import app.vpn3.AppStateSource
import app.vpn3.EaaStateSource
import app.vpn3.VpnStartCheck
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import netstate.NetworkStateMonitor

/**
 * The VPN start work (AppContextHolder enqueues it after boot and after a network loss; the
 * worker factory builds it as worker 1): VpnStartCheck decides from the network, the app state,
 * the settings and the stored ETP and remote-access data whether the VPN can start, and starts
 * MyVpnService when it can.
 */
@HiltWorker
class LaunchVpnServiceWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    val networkMonitor: NetworkStateMonitor,
    val appStateRepository: AppStateSource,
    val settingsRepository: SettingsRepository,
    val tunnelEndpointRepository: TunnelEndpointsRepository,
    val etpConfigRepository: EtpConfigRepository,
    val etpPolicyRepository: PolicyRepository,
    val eaaRepository: EaaStateSource,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = launch()

    /** The start check's run; its suspension state is LaunchWorkerContinuation. */
    suspend fun launch(): Result = VpnStartCheck(this).run()
}
