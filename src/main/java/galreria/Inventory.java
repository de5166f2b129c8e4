/*
 * Serializable record of ten device and session strings covering the device id, EAA and ETP
 * states, host name, platform, two usernames, two versions and the MAC address. One constructor is
 * for direct use. The other takes a bit mask from InventorySerializer after decoding and does not
 * finish unless all ten bits are set. Equality compares every field in declaration order, and
 * hashing folds them in the same order.
 */
package galreria;

import kotlinx.serialization.Serializable;
import L6.V_2;
import A.Strings;
import activationstate.Builders;
import e6.Intrinsics;

@Serializable
public final class Inventory {
    public static final InventoryCompanion Companion = new InventoryCompanion();
    public final String deviceId;
    public final String eaaState;
    public final String etpState;
    public final String hostName;
    public final String platform;
    public final String username;
    public final String idpUsername;
    public final String eaaVersion;
    public final String ucVersion;
    public final String macAddress;

    /**
     * Called by InventorySerializer.deserialize with the bits it collected, one per decoded field.
     */
    public Inventory(int seen, String deviceId, String eaaState,
                     String etpState, String hostName, String platform,
                     String username, String idpUsername, String eaaVersion,
                     String ucVersion, String macAddress) {
        // 1023 is bits 0 to 9, one per field in index order; e.g. a payload lacking macAddress
        // yields seen 511, and 511 & 1023 != 1023, so V_2.h is called and construction does not
        // complete.
        if (1023 != (seen & 1023)) {
            V_2.h(seen, 1023, InventorySerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.deviceId = deviceId;
            this.eaaState = eaaState;
            this.etpState = etpState;
            this.hostName = hostName;
            this.platform = platform;
            this.username = username;
            this.idpUsername = idpUsername;
            this.eaaVersion = eaaVersion;
            this.ucVersion = ucVersion;
            this.macAddress = macAddress;
        }
    }

    /**
     * Only deviceId, platform and macAddress go through Intrinsics.f; the other seven strings are
     * stored as given.
     */
    public Inventory(String deviceId, String eaaState, String etpState,
                     String hostName, String platform, String username,
                     String idpUsername, String eaaVersion, String ucVersion,
                     String macAddress) {
        Intrinsics.f(deviceId, "deviceId");
        Intrinsics.f(platform, "platform");
        Intrinsics.f(macAddress, "macAddress");
        this.deviceId = deviceId;
        this.eaaState = eaaState;
        this.etpState = etpState;
        this.hostName = hostName;
        this.platform = platform;
        this.username = username;
        this.idpUsername = idpUsername;
        this.eaaVersion = eaaVersion;
        this.ucVersion = ucVersion;
        this.macAddress = macAddress;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are checked from deviceId through macAddress, returning false at the first
        // mismatch.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Inventory)) {
            return false;
        } else {
            Inventory other = (Inventory)obj;
            String ownDeviceId = this.deviceId;
            String otherDeviceId = other.deviceId;
            if (!Intrinsics.areEqual(ownDeviceId, otherDeviceId)) {
                return false;
            } else if (!Intrinsics.areEqual(eaaState, other.eaaState)) {
                return false;
            } else if (!Intrinsics.areEqual(etpState, other.etpState)) {
                return false;
            } else if (!Intrinsics.areEqual(hostName, other.hostName)) {
                return false;
            } else if (!Intrinsics.areEqual(platform, other.platform)) {
                return false;
            } else if (!Intrinsics.areEqual(username, other.username)) {
                return false;
            } else if (!Intrinsics.areEqual(idpUsername, other.idpUsername)) {
                return false;
            } else if (!Intrinsics.areEqual(eaaVersion, other.eaaVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(ucVersion, other.ucVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(macAddress, other.macAddress)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Starts from deviceId's hash times 31 and folds eaaState through ucVersion with
        // Strings.combineHash, passing 31 each time; macAddress's hash is added last with no
        // further multiply.
        int hash = Strings.combineHash(Strings.combineHash(Strings.combineHash(Strings.combineHash(
                Strings.combineHash(Strings.combineHash(Strings.combineHash(Strings.combineHash(
                        this.deviceId.hashCode() * 31, 31, eaaState), 31, etpState), 31, hostName), 31, platform),
                31, username), 31, idpUsername), 31, eaaVersion), 31, ucVersion);
        // deviceId and macAddress are dereferenced directly, so hashCode needs both non-null.
        return macAddress.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The text lists all ten fields in declaration order; macAddress and the closing
        // parenthesis are handed to Builders.concat with the builder.
        return Builders.concat(new StringBuilder("Inventory(deviceId=").append(deviceId)
                .append(", eaaState=").append(eaaState)
                .append(", etpState=").append(etpState)
                .append(", hostName=").append(hostName)
                .append(", platform=").append(platform)
                .append(", username=").append(username)
                .append(", idpUsername=").append(idpUsername)
                .append(", eaaVersion=").append(eaaVersion)
                .append(", ucVersion=").append(ucVersion)
                .append(", macAddress="), macAddress, ")");
    }
}
