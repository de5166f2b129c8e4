/*
 * Serializable wrapper around an optional Client; a missing bit in the decoded mask leaves it
 * null, and equality and hashing follow that Client.
 */
package galreria;

import kotlinx.serialization.Serializable;
import e6.Intrinsics;

@Serializable
public final class Group {
    public static final GroupCompanion Companion = new GroupCompanion();

    public final Client unifiedClient;
    public Group(int seen, Client unifiedClient) {
        // Bit 0 clear means nothing was decoded, so the field is null even if a Client argument
        // was passed.
        if ((seen & 1) == 0) {
            this.unifiedClient = null;
        } else {
            this.unifiedClient = unifiedClient;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Group)) {
            return false;
        } else {
            Group group = (Group)obj;
            if (!Intrinsics.areEqual(this.unifiedClient, group.unifiedClient)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        Client client = this.unifiedClient;
        // Uses url's hash directly, equal to Client.hashCode, with 0 for a null client.
        return client == null ? 0 : client.url.hashCode();
    }

    @Override
    public final String toString() {
        return "Group(unifiedClient=" + this.unifiedClient + ")";
    }
}
