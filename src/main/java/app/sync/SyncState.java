/*
 * Immutable data state of the sync screen: seven booleans and the lastSyncAt text, compared field
 * by field in equals and combined in hashCode. SyncLazyColumnContent reads the feature flags and
 * isEtpOnly to choose list items, and the row and header bodies read the protection, remote-access
 * and offline flags.
 */
package app.sync;

import A.V_2;

import u.J_2;

public final class SyncState implements SyncUiState {
    public final boolean debugLoggingEnabled;
    public final boolean eaaFeatureAvailable;
    public final boolean etpFeatureAvailable;
    public final boolean isEtpOnly;
    public final boolean isOffline;
    public final String lastSyncAt;
    public final boolean remoteAccessEnabled;
    public final boolean threatProtectionEnabled;

    /**
     * The constructor order differs from the field declaration order: isEtpOnly comes first and
     * etpFeatureAvailable last. Callers must pass arguments in this order, not in field order.
     */
    public SyncState(boolean isEtpOnly, String lastSyncAt, boolean isOffline, boolean threatProtectionEnabled, boolean remoteAccessEnabled, boolean debugLoggingEnabled, boolean eaaFeatureAvailable, boolean etpFeatureAvailable) {
        this.isEtpOnly = isEtpOnly;
        this.lastSyncAt = lastSyncAt;
        this.isOffline = isOffline;
        this.threatProtectionEnabled = threatProtectionEnabled;
        this.remoteAccessEnabled = remoteAccessEnabled;
        this.debugLoggingEnabled = debugLoggingEnabled;
        this.eaaFeatureAvailable = eaaFeatureAvailable;
        this.etpFeatureAvailable = etpFeatureAvailable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SyncState) {
                SyncState syncState = (SyncState) obj;
                // lastSyncAt is compared by calling equals on this object's value. When two
                // distinct SyncState objects are compared, a null lastSyncAt on the receiver
                // throws NullPointerException.
                return this.isEtpOnly == syncState.isEtpOnly && this.lastSyncAt.equals(syncState.lastSyncAt) && this.isOffline == syncState.isOffline && this.threatProtectionEnabled == syncState.threatProtectionEnabled && this.remoteAccessEnabled == syncState.remoteAccessEnabled && this.debugLoggingEnabled == syncState.debugLoggingEnabled && this.eaaFeatureAvailable == syncState.eaaFeatureAvailable && this.etpFeatureAvailable == syncState.etpFeatureAvailable;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares enters the hash. The chain starts from isEtpOnly's hash
        // times 31, passes 31 at each step, and adds etpFeatureAvailable's hash last, outside the
        // chain.
        return Boolean.hashCode(this.etpFeatureAvailable) + J_2.a(J_2.a(J_2.a(J_2.a(J_2.a(J_2.a(V_2.d(Boolean.hashCode(this.isEtpOnly) * 31, 31, this.lastSyncAt), 31, false), 31, this.isOffline), 31, this.threatProtectionEnabled), 31, this.remoteAccessEnabled), 31, this.debugLoggingEnabled), 31, this.eaaFeatureAvailable);
    }

    @Override
    public final String toString() {
        // The text begins with Data( and lists the fields in constructor order.
        return "Data(isEtpOnly=" + this.isEtpOnly + ", lastSyncAt=" + this.lastSyncAt + ", isSyncDisabled=false, isOffline=" + this.isOffline + ", threatProtectionEnabled=" + this.threatProtectionEnabled + ", remoteAccessEnabled=" + this.remoteAccessEnabled + ", debugLoggingEnabled=" + this.debugLoggingEnabled + ", eaaFeatureAvailable=" + this.eaaFeatureAvailable + ", etpFeatureAvailable=" + this.etpFeatureAvailable + ")";
    }
}
