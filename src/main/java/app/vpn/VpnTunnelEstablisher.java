/*
 * Configures a VpnService.Builder and opens the tun interface. It adds each exception rule, one
 * fixed route and the optional per-index rules, then calls establish and returns the resulting
 * file descriptor. getCachedFloats lazily creates a float buffer that is shared through
 * TunnelInfo. timestampMillis supplies time since boot.
 */
package app.vpn;

import animation.TunnelInfo;

import app.tunnel2.ExceptionRule;
import app.util2.AppUtilsKt;

import tunnel.JsonSerializer;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.kotlin.StringUtils;

import logging.LogTags;

public final class VpnTunnelEstablisher implements Clock {
    public static VpnTunnelEstablisher INSTANCE;

    // Creates the shared float buffer on first use.
    public static final float[] getCachedFloats() {
        float[] cached = TunnelInfo.cachedFloats;
        if (cached != null) {
            return cached;
        }
        // Creates a zero-filled array of 91 floats; later calls return this same array, so writes
        // to it are shared.
        return TunnelInfo.cachedFloats = new float[91];
    }

    /**
     * The builder must be fully configured before establish, which opens the interface with the
     * settings given so far. Returns null when either caught exception occurs, and also passes
     * through the null that establish returns when the app is not prepared as a VPN.
     */
    public static ParcelFileDescriptor establishTunnel(VpnService.Builder builder,
                                                       List exceptionRules,
                                                       boolean enabled, int index) {
        try {
            // The calls below may throw these checked exceptions without declaring them.
            if (false) {
                throw (ExecutionException) null;
            }
            if (false) {
                throw (InterruptedException) null;
            }
            Iterator it = exceptionRules.iterator();
            while (it.hasNext()) {
                JsonSerializer.addExceptionRule(builder, (ExceptionRule) it.next());
            }
            String exceptionSubNet = "100.96.0.0/12";

            String cidrVal = exceptionSubNet;
            String address = StringUtils.substringBefore(cidrVal, "/");
            int suffix = Integer.parseInt(StringUtils.substringAfter(cidrVal, "/"));
            builder.addRoute(address, suffix);
            // Per-index rules are added only when enabled is true and index is not -1; otherwise
            // only the per-rule calls above shape the builder.
            if (enabled && index != -1) {
                JsonSerializer.applyExceptionRules(builder, exceptionRules, index);
            }
            JsonSerializer.setEnabled(builder, enabled);
            // The descriptor is returned to the caller, who owns it from then on.
            ParcelFileDescriptor openFd = builder.establish();
            AppUtilsKt.debugEaa(LogTags.tag,
                    "Tun interface is established successfully");
            return openFd;
        } catch (ExecutionException e) {
            AppUtilsKt.errorEaaIfEnabled(LogTags.tag, e, "ExecutionException");
            return null;
        } catch (InterruptedException e2) {
            AppUtilsKt.errorEaaIfEnabled(LogTags.tag, e2, "InterruptedException");
            return null;
        }
    }

    /**
     * Counts from boot, including time asleep, and does not change when the wall clock is set.
     */
    @Override
    public long timestampMillis() {
        return SystemClock.elapsedRealtime();
    }
}
