/*
 * Holds the suspended state of VpnMonitor.schedulePeriodicJobs: the monitor reference, the resumed
 * value and the label.
 */
package app.auth2;

import app.activation2.VpnMonitor;

public final class KeyContinuation extends W5.c_2 {

    public VpnMonitor monitor;

    public Object result;
    public int label;
    public final VpnMonitor store;

    public KeyContinuation(VpnMonitor vpnMonitor, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.store = vpnMonitor;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets label's top bit and keeps the lower bits, then calls schedulePeriodicJobs again
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.store.schedulePeriodicJobs(this);
    }
}
