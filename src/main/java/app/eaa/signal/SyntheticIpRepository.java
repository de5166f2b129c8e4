package app.eaa.signal;

import app.activation2.SyntheticIpSwgDao;
import app.activation2.QueryCallable;
import app.vpn.TokenHelper;
import app.descriptor.ModuleDescriptor;
import com.akamai.android.calviren.core.database.EaaDatabase_Impl;

import java.util.ArrayList;

/**
 * Reads synthetic IP addresses from the database; entries starts empty.
 */
public final class SyntheticIpRepository {
    public final SyntheticIpSwgDao database;
    public final w6.c_2 dispatcher;
    public final TokenHelper settings;
    public final ArrayList<String> entries;

    public SyntheticIpRepository(SyntheticIpSwgDao deviceactivator, ModuleDescriptor moduledescriptor, TokenHelper tokenhelper, w6.c_2 ioDispatcher) {
        e6.j_2.f(ioDispatcher, "ioDispatcher");
        database = deviceactivator;
        settings = tokenhelper;
        dispatcher = ioDispatcher;
        entries = new ArrayList<>();
    }

    /**
     * Returns a FlowBridge of kind 4, whose collector is wrapped in mode 10.
     */
    public final FlowBridge queryAddresses() {
        SyntheticIpSwgDao deviceactivator = database;
        N1.w_2 query = N1.w_2.c(0, "SELECT * FROM synthetic_ip_addresses_swg");
        // The table list names what the query reads and has to match the FROM clause above.
        String[] stringArray = new String[]{"synthetic_ip_addresses_swg"};
        QueryCallable callable = new QueryCallable(deviceactivator, query, 0);
        kotlinx.coroutines.flow.Flow roomFlow = N1.g_2.a(deviceactivator.backing, false, stringArray, callable);
        FlowBridge flowBridge = new FlowBridge(roomFlow, 4);
        return flowBridge;
    }
}
