/*
 * Plain value holding a log file plus four strings: device id, type, connector id and customer id.
 * It carries no serialization annotation; equals, hashCode and toString cover all five fields in
 * declaration order.
 */
package requests;

import A.V_2;

import Z1.v_2;

import java.io.File;

public final class AgentSmithLogsRequest {
    public final File logFile;

    public final String deviceId;

    public final String type;

    public final String connectorId;

    public final String customerId;

    /**
     * Nothing is null-checked here, yet hashCode calls hashCode on logFile and customerId
     * directly, so both must be non-null whenever the object is hashed.
     */
    public AgentSmithLogsRequest(File logFile, String deviceId, String type, String connectorId, String customerId) {
        this.logFile = logFile;
        this.deviceId = deviceId;
        this.type = type;
        this.connectorId = connectorId;
        this.customerId = customerId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AgentSmithLogsRequest)) {
            return false;
        }
        AgentSmithLogsRequest other = (AgentSmithLogsRequest) o;
        // Each pair is compared with e6.j_2.a in declaration order, and the first mismatch ends
        // the check with false.
        if (!e6.j_2.a(this.logFile, other.logFile)) {
            return false;
        }
        if (!e6.j_2.a(this.deviceId, other.deviceId)) {
            return false;
        }
        if (!e6.j_2.a(this.type, other.type)) {
            return false;
        }
        if (!e6.j_2.a(this.connectorId, other.connectorId)) {
            return false;
        }
        return e6.j_2.a(this.customerId, other.customerId);
    }

    @Override
    public final int hashCode() {
        // Starts from logFile's hash times 31, folds in deviceId, type and connectorId through
        // A.V_2.d with factor 31, then adds customerId's hash with no further multiply.
        int result = V_2.d(V_2.d(V_2.d(this.logFile.hashCode() * 31, 31, this.deviceId), 31, this.type), 31, this.connectorId);
        return this.customerId.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Produces text of the form AgentSmithLogsRequest(logFile=..., deviceId=..., type=...,
        // connectorId=..., customerId=...).
        StringBuilder stringBuilder = new StringBuilder("AgentSmithLogsRequest(logFile=");
        stringBuilder.append(this.logFile);
        stringBuilder.append(", deviceId=");
        stringBuilder.append(this.deviceId);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", connectorId=");
        stringBuilder.append(this.connectorId);
        stringBuilder.append(", customerId=");
        return v_2.n(stringBuilder, this.customerId, ")");
    }
}
