/*
 * Listens for ConnectivityManager network events and sends a Boolean into a shared t_2 channel
 * after each one. Index 0 recomputes overall internet connectivity through VpnMonitor when a
 * network becomes available, when capabilities change and when a network is lost. Any other index
 * reports whether the network that became available is a VPN, and reports false when a network is
 * lost. BackgroundActionRunner kinds 0 and 1 unregister instances of this callback.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.activation2.VpnMonitor;

import r6.t_2;
import r6.u_2;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Cast to t_2 before each send. Every handled event writes its latest reading through v().
     */
    public final u_2 channel;
    /**
     * Passed to VpnMonitor only for index 0. Other indices only null-check it.
     */
    public final VpnMonitor fallback;
    public final ConnectivityManager connectivityManager;
    /**
     * 0 selects connectivity tracking, and any other value selects VPN tracking.
     */
    public final int index;

    public NetworkChangeCallback(u_2 channel, VpnMonitor fallback, ConnectivityManager networkManager, int index) {
        this.index = index;
        this.channel = channel;
        this.fallback = fallback;
        this.connectivityManager = networkManager;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (index) {
            case 0: {
                e6.j_2.f(network, "network");
                t_2 flow = (t_2) channel;
                flow.getClass();
                // The network argument is not used here. Connectivity is queried again as a whole,
                // so any event produces a fresh reading.
                Boolean connected = VpnMonitor.isInternetConnected(fallback, connectivityManager);
                flow.v(connected);
                return;
            }
            default: {
                e6.j_2.f(network, "network");
                t_2 producer = (t_2) channel;
                producer.getClass();
                fallback.getClass();
                // Checks the specific network that has just become available.
                Boolean vpnConnected = VpnMonitor.isVpnConnected(connectivityManager, network);
                producer.v(vpnConnected);
                return;
            }
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (index) {
            case 0: {
                e6.j_2.f(network, "network");
                e6.j_2.f(networkCapabilities, "networkCapabilities");
                t_2 flow = (t_2) channel;
                flow.getClass();
                Boolean connected = VpnMonitor.isInternetConnected(fallback, connectivityManager);
                flow.v(connected);
                return;
            }
            default:
                // VPN tracking ignores capability changes and falls back to the platform's default
                // handling.
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (index) {
            case 0: {
                e6.j_2.f(network, "network");
                t_2 flow = (t_2) channel;
                flow.getClass();
                Boolean connected = VpnMonitor.isInternetConnected(fallback, connectivityManager);
                flow.v(connected);
                return;
            }
            default: {
                e6.j_2.f(network, "network");
                t_2 producer = (t_2) channel;
                producer.getClass();
                // A lost network is reported as a disconnected VPN without querying the manager.
                Boolean disconnected = Boolean.FALSE;
                producer.v(disconnected);
                return;
            }
        }
    }
}
