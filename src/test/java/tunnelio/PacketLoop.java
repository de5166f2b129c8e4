package tunnelio;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import app.dns2.Packet;
import app.network2.ConnectionHolder;

import com.akamai.android.calviren.core.vpn.service.TunDevice;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.robolectric.Robolectric;

/**
 * The tun set-up the packet-loop tests share: the VPN's tun as the service's Builder establishes it
 * (the TunDevice shadow), and the packet loop over it as MyVpnService.startVpnRunnable starts it
 * (the service's callbacks stand as plain functions).
 */
final class PacketLoop {
    final ParcelFileDescriptor descriptor;
    final TunDevice tun;

    PacketLoop() {
        VpnService service = Robolectric.buildService(VpnService.class).get();
        descriptor = service.new Builder().establish();
        tun = TunDevice.current();
    }

    /** Starts the loop's thread with the given hostname rules, stores, tunnel endpoints and connection holder. */
    Thread start(List<?> hostnameRules, DataStore threadManager, List<?> endpoints, ConnectionHolder holder) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        TunnelRunnable runnable = new TunnelRunnable(descriptor.getFileDescriptor(), hostnameRules, threadManager, endpoints, holder,
                new ConcurrentLinkedQueue<Packet>(), new ConcurrentLinkedQueue<Packet>(),
                (code, host) -> kotlin.Unit.INSTANCE, blocked -> kotlin.Unit.INSTANCE, new ConcurrentLinkedQueue<ByteBuffer>(), null,
                new ConcurrentLinkedQueue<Packet>(), result -> kotlin.Unit.INSTANCE, scope, () -> kotlin.Unit.INSTANCE,
                message -> kotlin.Unit.INSTANCE);
        Thread loop = new Thread(new tunneltask.TunnelTask(runnable), "VPNRUNNABLE");
        loop.start();
        return loop;
    }
}
