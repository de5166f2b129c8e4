package repository

import android.content.Context
import android.net.VpnService
import app.eaa.signal.SessionStatusResolver
import app.service3.VpnStatus
import app.ztc.model.ConnectionInfo
import app.ztc.model.TriState
import context.ContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import netstate.NetworkStateMonitor

/**
 * The app-state repository (one for the process; the component builds it): the app's connection
 * state, again whenever the IdP session, the network or the settings change, by the app-state
 * rules of app.eaa.signal: the VPN consent and the running service, the user's toggle (with the
 * ETP state) and the session (SessionStatusResolver).
 * The consent and toggle rules are VpnRequestHandler's emitVpnState and resolveVpnFlag, taken over
 * here because VpnRequestHandler's other members (diagnostic logs, ETP state) do not compile yet;
 * once they do, these two should call it.
 */
fun appStateRepository(
    context: Context,
    sessionStore: app.store.DataStore,
    network: NetworkStateMonitor,
    settingsRepository: app.settings.SettingsRepository,
): DataStore {
    sessionStore.contextProvider = ContextProvider(context)
    val resolver = SessionStatusResolver(sessionStore, 0)
    // resolveVpnFlag: ETP-only counts the ETP switch alone; with ETP activated both switches must
    // be off; otherwise the remote-access switch alone.
    val toggleDisabled = settingsRepository.settingsFlow
        .map { settings ->
            if (settingsRepository.isEtpOnly()) settings.etpDisabledInUserSettings
            else if (settings.etpState() == TriState.TRUE) settings.eaaDisabledInUserSettings && settings.etpDisabledInUserSettings
            else settings.eaaDisabledInUserSettings
        }
        .distinctUntilChanged()
    val state = combine(sessionStore.sessionFlow, network.isOnline, toggleDisabled) { session, online, disabled ->
        val running = VpnStatus.isRunning
        // emitVpnState: no consent yet is NoVpnProfile; with consent, OK while the VPN runs.
        val vpnState = if (VpnService.prepare(context) != null) ConnectionInfo.NoVpnProfile
            else if (running) ConnectionInfo.OK else ConnectionInfo.VpnDisconnected
        resolver(session, online, vpnState, disabled, running)
    }.distinctUntilChanged().shareIn(CoroutineScope(SupervisorJob() + Dispatchers.Default), SharingStarted.WhileSubscribed(), 1)
    return DataStore(state, toggleDisabled)
}
