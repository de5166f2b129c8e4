/*
 * A ConnectionStatus subtype that adds nothing, passing connector id, traffic stats and the raw
 * entry set upward.
 */
package activationstate;

import hostnames.TrafficStats;

import java.util.Set;
import java.util.UUID;

public final class ActivationSuccess extends ConnectionStatus {
    public ActivationSuccess(UUID connectorId, TrafficStats trafficStats, Set trafficEntries){
        super(connectorId, trafficStats, trafficEntries);
    }
}
