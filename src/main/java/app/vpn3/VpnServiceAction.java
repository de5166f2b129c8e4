/*
 * No-argument action bound to a VPN service, where the kind set at construction decides what
 * produce does. Kind 0 and any kind above 3 launch ReconnectCoroutine while the service scope is
 * active. Kind 1 stops the VPN with false, kind 2 returns a new coroutine scope, and kind 3
 * returns a source wrapping the app state repository's flow. The action kinds return Unit, while
 * kinds 2 and 3 return the object they build.
 */
package app.vpn3;

import app.eaa.signal.FlowDelegate;
import app.eaa.signal.RepositorySource;
import kotlin.Unit;
import com.akamai.android.calviren.core.vpn.service.MyVpnService;
import common.ContextUtils;
import dispatchers.IoDispatcher;
import kotlinx.coroutines.flow.SharedFlow;
import functions.Producer;
import launcher.CoroutineLauncher;
import repository.DataStore;

public final class VpnServiceAction implements Producer {
    public final int kind;
    public final MyVpnService service;

    public VpnServiceAction(MyVpnService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object produce() {
        Unit unit = Unit.INSTANCE;
        MyVpnService service = this.service;
        switch (kind) {
            case 0:
                {
                    // Checking isActive keeps a reconnect from being launched into a scope that is
                    // already cancelled.
                    if (CoroutineLauncher.isActive(service.getServiceScope())) {
                        CoroutineLauncher.launch(service.getServiceScope(), null, 0, new ReconnectCoroutine(service, null), 3);
                    }
                    return unit;
                }
            case 1:
                {
                    service.stopVpn(false);
                    return unit;
                }
            case 2:
                {
                    IoDispatcher dispatcher = service.diagnostics;
                    // The diagnostics dispatcher is joined with a new supervisor job, so a failing
                    // child in this scope does not cancel its siblings.
                    return CoroutineLauncher.createScope(ContextUtils.plus(dispatcher, CoroutineLauncher.newSupervisorJob()));
                }
            case 3:
                {
                    DataStore repository = service.appStateRepository;
                    // repository.state must be a SharedFlow, or the cast throws
                    // ClassCastException.
                    FlowDelegate delegate = new FlowDelegate(3, (SharedFlow) repository.state);
                    return new RepositorySource(7, delegate);
                }
            default:
                {
                    if (CoroutineLauncher.isActive(service.getServiceScope())) {
                        CoroutineLauncher.launch(service.getServiceScope(), null, 0, new ReconnectCoroutine(service, null), 3);
                    }
                    return unit;
                }
        }
    }
}
