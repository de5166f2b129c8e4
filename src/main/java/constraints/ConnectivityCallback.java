package constraints;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import app.vpn3.NetworkLostCoroutine;
import com.akamai.android.calviren.core.vpn.service.MyVpnService;
import launcher.CoroutineLauncher;

/**
 * Network callback whose kind tells its owner. Kind 1 is MyVpnService's (registered in onCreate for
 * Wi-Fi and cellular networks with internet): a lost network runs NetworkLossHandler on the
 * service's scope, which restarts the VPN when the device stays offline.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object owner;
    public final Context context;

    public ConnectivityCallback(int kind, Object owner, Context context) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onLost(Network network) {
        if (kind == 1) {
            MyVpnService service = (MyVpnService) owner;
            if (CoroutineLauncher.isActive(service.getServiceScope())) {
                CoroutineLauncher.launch(service.getServiceScope(), null, 0, new NetworkLostCoroutine(service, context, null), 3);
            }
        }
    }
}
