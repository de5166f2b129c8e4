package inventory;

import app.activation2.ConfigProvider;
import app.activation2.DotDao;
import app.dns2.Packet;
import app.etp2.DnsErrorCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holder whose kind tells what its slots hold (R8 merged several small classes under this name).
 * Kind 0 built by MyVpnService.startHttpProxy is the local HTTP proxy's configuration: the service
 * (its sockets are protected from the tunnel), the DoT and DoU queues its DNS look-ups go to, the
 * DNS issue repository, the service's issue and event callbacks and the CAS token repository.
 * The client-info role (MyVpnService.getAppInfoRepository) carries the app's version.
 */
public final class InventoryRepository {
    public final int kind;

    public Object vpnService;
    public ConcurrentLinkedQueue<Packet> deviceToNetworkDoTQueue;
    public ConcurrentLinkedQueue<Packet> deviceToNetworkDoUQueue;
    public DotDao etpIssueRepository;
    /** The service's issue callback (a VpnIssueHandler): a DNS error code and the host it hit. */
    public Function2<DnsErrorCode, String, Unit> issueHandler;
    /** The service's event callback (a VpnEventHandler): whether a name was blocked. */
    public Function1<Boolean, Unit> eventHandler;
    public ConfigProvider etpCasTokenRepository;

    public Object version;
    /** The activation-state role (VpnRequestHandler.validateActivation): the session check (a ValidateAuthUseCase) run first. */
    public Object validator;

    public InventoryRepository(int kind) {
        this.kind = kind;
    }
}
