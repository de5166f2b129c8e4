/*
 * Describes one tunnel setup: an acceleration flag, an exceptions list, one ExceptionRule, a
 * TunnelMode, a uuid that may be null, and TCP and UDP PortsRange lists that may be null. Equality
 * and hashing cover all seven fields. toString renders an indented block whose first line is
 * labelled by the rule's concrete subclass.
 */
package app.tunnel2;

import collections.CollectionUtil;
import errors.NoBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TunnelConfiguration {
    public final boolean acceleration;
    public final List exceptions;
    public final ExceptionRule rule;
    public final TunnelMode mode;
    public final String uuid;
    public final List<PortsRange> tcp;
    public final List<PortsRange> udp;

    /**
     * No null checks are made here, but hashCode calls hashCode on exceptions, rule and mode
     * directly, so those three need non-null values.
     */
    public TunnelConfiguration(boolean acceleration, List exceptions, ExceptionRule rule, TunnelMode mode, String uuid, List tcp, List udp) {
        this.acceleration = acceleration;
        this.exceptions = exceptions;
        this.rule = rule;
        this.mode = mode;
        this.uuid = uuid;
        this.tcp = tcp;
        this.udp = udp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TunnelConfiguration)) {
            return false;
        }
        TunnelConfiguration tunnelConfiguration = (TunnelConfiguration) obj;
        // mode is compared by reference, while the other object fields use areEqual.
        if (this.acceleration != tunnelConfiguration.acceleration || !Intrinsics.areEqual(this.exceptions, tunnelConfiguration.exceptions) || !Intrinsics.areEqual(this.rule, tunnelConfiguration.rule) || this.mode != tunnelConfiguration.mode || !Intrinsics.areEqual(this.uuid, tunnelConfiguration.uuid) || !Intrinsics.areEqual(this.tcp, tunnelConfiguration.tcp) || !Intrinsics.areEqual(this.udp, tunnelConfiguration.udp)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fields are folded with multiplier 31 in the order acceleration, exceptions, rule,
        // mode, uuid, tcp, udp, and a null uuid, tcp or udp contributes 0.
        int hashCode = (this.mode.hashCode() + ((this.rule.hashCode() + ((this.exceptions.hashCode() + (Boolean.hashCode(this.acceleration) * 31)) * 31)) * 31)) * 31;
        int udpHash = 0;
        String str = this.uuid;
        int uuidHash = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        List list = this.tcp;
        int tcpHash = (uuidHash + (list == null ? 0 : list.hashCode())) * 31;
        List udpList = this.udp;
        if (udpList != null) {
            udpHash = udpList.hashCode();
        }
        return tcpHash + udpHash;
    }

    public final String toString() {
        String kind;
        StringBuilder sb = new StringBuilder("{\n");
        ExceptionRule exceptionRule = this.rule;
        // Only the four known subclasses get a label, so any other ExceptionRule subtype makes
        // toString throw NoBranchMatchedException; a HostnameRule, for example, gives the line "
        // hostname: " followed by its value.
        if (exceptionRule instanceof HostnameRule) {
            kind = "hostname";
        } else if (exceptionRule instanceof IpAddressRule) {
            kind = "ip address";
        } else if (exceptionRule instanceof IpSubnetRule) {
            kind = "ip subnet";
        } else if (exceptionRule instanceof WildcardDomainRule) {
            kind = "wildcard domain";
        } else {
            throw new NoBranchMatchedException(0);
        }
        sb.append("    " + kind + ": " + exceptionRule.value).append('\n');
        sb.append("    uuid: " + this.uuid).append('\n');
        sb.append("    exceptions: [" + CollectionUtil.joinToString(this.exceptions, ", ", null, null, null, 62) + "]").append('\n');
        sb.append("    mode: " + this.mode).append('\n');
        String udpText = "";
        List list = this.tcp;
        String tcpText;
        // A null tcp list, or a null join result, prints as empty brackets, the same as an empty
        // list.
        if (list == null || (tcpText = CollectionUtil.joinToString(list, ", ", null, null, null, 62)) == null) {
            tcpText = "";
        }
        sb.append("    tcp: [" + tcpText + "]").append('\n');
        List udpList = this.udp;
        // The udp list follows the same rule, so null prints as [].
        if (udpList != null) {
            String joined = CollectionUtil.joinToString(udpList, ", ", null, null, null, 62);
            if (joined != null) {
                udpText = joined;
            }
        }
        sb.append("    udp: [" + udpText + "]").append('\n');
        sb.append("    acceleration: " + this.acceleration).append("\n}");
        return sb.toString();
    }
}
