/*
 * Coroutine body that asks Android for VPN consent. It calls VpnService.prepare with the stored
 * context and launches the returned intent, if any, through the stored launcher. j builds a fresh
 * copy through m and runs that copy's o immediately; o completes without suspending and returns
 * Unit.
 */
package app.vpn.screens;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

public final class VpnPermissionRequester extends W5.i_2 implements d6.e_2 {
    public final Context context;
    public final androidx.activity.result.ActivityResultLauncher vpnLauncher;

    public VpnPermissionRequester(Context context, androidx.activity.result.ActivityResultLauncher vpnLauncher, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.vpnLauncher = vpnLauncher;
    }

    @Override
    public final Object j(Object scopeArg, Object continuationArg) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        VpnPermissionRequester task = (VpnPermissionRequester) m((kotlin.coroutines.Continuation) continuationArg, scope);
        kotlin.Unit unit = P5.A_2.a;
        task.o(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation continuation, Object value) {
        // The scope argument is ignored. Only the context and the launcher carry over into the new
        // instance.
        return new VpnPermissionRequester(context, vpnLauncher, continuation);
    }

    @Override
    public final Object o(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        w3.a_2.W(result);
        // A non-null intent means the user still has to grant VPN access
        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            // The user's answer arrives through the launcher's own result callback, not through
            // this coroutine, which has already returned.
            vpnLauncher.launch(intent);
        }
        return P5.A_2.a;
    }
}
