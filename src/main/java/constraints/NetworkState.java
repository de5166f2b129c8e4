/*
 * Value object holding four network flags: connected, validated, metered and not roaming. equals
 * compares all four, and hashCode folds them in declaration order with factor 31.
 */
package constraints;

import u.J_2;

public final class NetworkState {
    public final boolean isConnected;

    public final boolean isValidated;

    public final boolean isMetered;

    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof constraints.NetworkState)) {
            return false;
        }
        constraints.NetworkState
                that = (constraints.NetworkState) o;
        if (this.isConnected != that.isConnected) {
            return false;
        }
        if (this.isValidated != that.isValidated) {
            return false;
        }
        if (this.isMetered != that.isMetered) {
            return false;
        }
        // All four flags must match; each check returns false at the first difference, so
        // isNotRoaming is compared only when the other three agree.
        return this.isNotRoaming == that.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // Each J_2.a step takes the running value, the factor 31 and the next flag, so
        // isConnected, isValidated and isMetered enter in declaration order; isNotRoaming's hash
        // is added last with no further multiply.
        int result = J_2.a(J_2.a(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered);
        return Boolean.hashCode(this.isNotRoaming) + result;
    }

    @Override
    public final String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
    }
}
