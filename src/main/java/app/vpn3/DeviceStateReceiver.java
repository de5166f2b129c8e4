/*
 * Broadcast receiver bound to a VPN service, whose behaviour is chosen by the kind passed at
 * construction. Kind 0 reacts to airplane-mode broadcasts by stopping the VPN when airplane mode
 * is on. Any other kind treats the broadcast as a device unlock and launches DeviceUnlockCoroutine
 * on the service scope while that scope is active.
 */
package app.vpn3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.akamai.android.calviren.core.vpn.service.MyVpnService;
import kotlin.jvm.internal.Intrinsics;
import launcher.CoroutineLauncher;
import logging.LogTags;

public final class DeviceStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final MyVpnService service;

    public DeviceStateReceiver(MyVpnService service, int kind) {
        super();
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MyVpnService vpnService = this.service;
        switch (kind) {
            case 0:
                // The action check keeps other broadcasts from stopping the VPN. Reading
                // airplane_mode_on tells switching on apart from switching off, since the same
                // action is sent for both.
                if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.AIRPLANE_MODE") && Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0) {
                    vpnService.stopVpn(true);
                }
                return;
            // No action check here: any intent that reaches this kind is treated as an unlock.
            default:
                {
                    LogTags.log.info("device unlocked");
                    // Skipping the launch once the scope is no longer active keeps unlock work
                    // from starting after the service has shut its scope down.
                    if (CoroutineLauncher.isActive(vpnService.getServiceScope())) {
                        CoroutineLauncher.launch(vpnService.getServiceScope(), null, 0, new DeviceUnlockCoroutine(vpnService, null), 3);
                    }
                    return;
                }
        }
    }
}
