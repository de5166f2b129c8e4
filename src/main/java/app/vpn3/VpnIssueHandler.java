/*
 * Two-argument callback bound to a VPN service. It casts its arguments to a DnsErrorCode and a
 * host String and passes them to reportIssue. The kind chosen at construction selects a branch,
 * but every branch, including the default, makes the same call.
 */
package app.vpn3;

import app.etp2.DnsErrorCode;
import kotlin.Unit;
import com.akamai.android.calviren.core.vpn.service.MyVpnService;
import kotlin.jvm.functions.Function2;

public final class VpnIssueHandler implements Function2 {
    public final int kind;
    public final MyVpnService service;

    public VpnIssueHandler(MyVpnService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        MyVpnService service = this.service;
        int kind = this.kind;
        // Both casts run before the switch, so wrong argument types throw whatever the kind.
        DnsErrorCode issue = (DnsErrorCode) first;
        String host = (String) second;
        switch (kind) {
            case 0:
                service.reportIssue(issue, host);
                return unit;
            case 1:
                service.reportIssue(issue, host);
                return unit;
            case 2:
                service.reportIssue(issue, host);
                return unit;
            case 3:
                service.reportIssue(issue, host);
                return unit;
            default:
                service.reportIssue(issue, host);
                return unit;
        }
    }
}
