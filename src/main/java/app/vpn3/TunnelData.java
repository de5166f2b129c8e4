/*
 * Immutable value holder for a tunnel's configuration: endpoint, hostname and wildcard-domain
 * lists, an optional DotMode and an ETP flag. equals, hashCode and toString all cover the same
 * five fields. Two instances with equal lists, the same mode and the same flag therefore compare
 * equal and hash alike.
 */
package app.vpn3;

import java.util.List;

import app.etp2.DotMode;
import kotlin.jvm.internal.Intrinsics;

public final class TunnelData {
    /**
     * The lists are stored as given, not copied, so changes made through the caller's references
     * show up in equals and hashCode.
     */
    public final List endpoints;
    public final List hostnamesList;
    public final List wildcardDomainsList;
    /**
     * May be null: hashCode maps null to 0, and equals compares it by reference, which fits enum
     * constants.
     */
    public final DotMode dotMode;
    public final boolean etpEnabled;

    public TunnelData(List endpoints, List hostnamesList, List wildcardDomainsList, DotMode dotMode, boolean etpEnabled) {
        super();
        this.endpoints = endpoints;
        this.hostnamesList = hostnamesList;
        this.wildcardDomainsList = wildcardDomainsList;
        this.dotMode = dotMode;
        this.etpEnabled = etpEnabled;
    }

    @Override
    public String toString() {
        return "TunnelData(endpoints=" + this.endpoints + ", hostnamesList=" + this.hostnamesList + ", wildcardDomainsList=" + this.wildcardDomainsList + ", dotMode=" + this.dotMode + ", etpEnabled=" + this.etpEnabled + ')';
    }

    @Override
    public int hashCode() {
        DotMode mode = this.dotMode;
        // Folds the fields in order with the multiplier 31. For example, list hashes 1, 2 and 3, a
        // null mode and false (1237) give 1*31+2 = 33, 33*31+3 = 1026, 1026*31 = 31806, 31806*31 =
        // 985986 and 985986+1237 = 987223. The three lists must be non-null here.
        return ((((this.endpoints.hashCode() * 31 + this.hostnamesList.hashCode()) * 31 + this.wildcardDomainsList.hashCode()) * 31 + (mode == null ? 0 : mode.hashCode())) * 31) + Boolean.hashCode(this.etpEnabled);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TunnelData)) {
            return false;
        }
        // areEqual handles null and otherwise uses List.equals, so lists holding the same elements
        // in the same order match even if their classes differ.
        if (!Intrinsics.areEqual(this.endpoints, ((TunnelData) other).endpoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostnamesList, ((TunnelData) other).hostnamesList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wildcardDomainsList, ((TunnelData) other).wildcardDomainsList)) {
            return false;
        }
        if (this.dotMode != ((TunnelData) other).dotMode) {
            return false;
        }
        return this.etpEnabled == ((TunnelData) other).etpEnabled;
    }
}
