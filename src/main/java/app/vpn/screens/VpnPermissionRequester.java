package app.vpn.screens;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

/**
 * Runs once without suspending. It launches the VPN consent intent only when VpnService asks for
 * one.
 */
public final class VpnPermissionRequester extends W5.i_2 implements d6.e_2 {
    public final Context context;
    public final e.f_2 vpnLauncher;

    public VpnPermissionRequester(Context context, e.f_2 vpnLauncher, U5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.vpnLauncher = vpnLauncher;
    }

    @Override
    public final Object j(Object scopeArg, Object continuationArg) {
        p6.A_2 scope = (p6.A_2) scopeArg;
        VpnPermissionRequester task = (VpnPermissionRequester) m((U5.c_2) continuationArg, scope);
        P5.A_2 unit = P5.A_2.a;
        task.o(unit);
        return unit;
    }

    @Override
    public final U5.c_2 m(U5.c_2 continuation, Object value) {
        return new VpnPermissionRequester(context, vpnLauncher, continuation);
    }

    @Override
    public final Object o(Object result) {
        V5.a_2 suspended = V5.a_2.COROUTINE_SUSPENDED;
        w3.a_2.W(result);
        // A non-null intent means the user still has to grant VPN access
        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            vpnLauncher.R(intent);
        }
        return P5.A_2.a;
    }
}
