/*
 * Lazily created singleton that holds a VpnService reference, which starts as null until some
 * caller sets it.
 */
package app.proxy2;

import android.net.VpnService;

public final class VpnServiceHolder {
    public static volatile VpnServiceHolder instance;
    public static final Object lock = new Object();
    public VpnService vpnService;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock makes sure only one instance is ever created.
     */
    public static VpnServiceHolder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    VpnServiceHolder vpnServiceHolder = new VpnServiceHolder();
                    vpnServiceHolder.vpnService = null;
                    instance = vpnServiceHolder;
                }
            }
        }
        return instance;
    }
}
