/*
 * Serializable registration payload with four leading fields that decoding always requires
 * (entitlement, timestamp, deviceName, macAddress) and four optional ones (customerId, clientType,
 * softwareVersion, userId). The mask constructor, called from EtpRegistrationRequestSerializer.d,
 * demands the low four bits and stores null for each optional field whose bit is clear. The public
 * constructor checks only entitlement, timestamp and macAddress. equals, hashCode and toString
 * cover all eight fields in declaration order.
 */
package requests;

import L6.V_2;

import Z1.v_2;

@kotlinx.serialization.Serializable
public final class EtpRegistrationRequest {
    public 
    static final EtpRegistrationRequestCompanion Companion = new EtpRegistrationRequestCompanion();

    public final String entitlement;

    public final String timestamp;

    public final String deviceName;

    public final String macAddress;

    public final String customerId;

    public final String clientType;

    public final String softwareVersion;

    public final String userId;

    public EtpRegistrationRequest(int seen, String entitlement, String timestamp, String deviceName, String macAddress, String customerId, String clientType, String softwareVersion, String userId) {
        super();
        // 15 covers bits 1, 2, 4 and 8 for the four leading fields; e.g. seen 29 (0x1D) gives 29 &
        // 15 = 13, so bit 2 for timestamp is missing and V_2.h runs.
        if (15 != (seen & 15)) {
            V_2.h(seen, 15, EtpRegistrationRequestSerializer.instance.c());

            throw null;
        }

        this.entitlement = entitlement;
        this.timestamp = timestamp;
        this.deviceName = deviceName;
        this.macAddress = macAddress;

        // Bits 16, 32, 64 and 128 mark customerId, clientType, softwareVersion and userId; a clear
        // bit stores null regardless of the argument, so a field absent from the input is always
        // null.
        if ((seen & 16) == 0) this.customerId = null;
        else this.customerId = customerId;

        if ((seen & 32) == 0) this.clientType = null;
        else this.clientType = clientType;

        if ((seen & 64) == 0) this.softwareVersion = null;
        else this.softwareVersion = softwareVersion;

        if ((seen & 128) == 0) this.userId = null;
        else this.userId = userId;
    }

    public EtpRegistrationRequest(String entitlement, String timestamp, String deviceName, String macAddress, String customerId, String clientType, String softwareVersion, String userId) {
        e6.j_2.f(entitlement, "entitlement");
        e6.j_2.f(timestamp, "timestamp");

        // deviceName has no check in this constructor, unlike entitlement, timestamp and
        // macAddress, and the four optional fields may be null.
        e6.j_2.f(macAddress, "macAddress");

        this.entitlement = entitlement;
        this.timestamp = timestamp;
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.customerId = customerId;
        this.clientType = clientType;
        this.softwareVersion = softwareVersion;
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EtpRegistrationRequest)) {
            return false;
        }
        EtpRegistrationRequest etpRegistrationRequest = (EtpRegistrationRequest) o;
        // Fields are compared with e6.j_2.a in declaration order, and the first mismatch returns
        // false.
        if (!e6.j_2.a(this.entitlement, etpRegistrationRequest.entitlement)) {
            return false;
        }
        if (!e6.j_2.a(this.timestamp, etpRegistrationRequest.timestamp)) {
            return false;
        }
        if (!e6.j_2.a(this.deviceName, etpRegistrationRequest.deviceName)) {
            return false;
        }
        if (!e6.j_2.a(this.macAddress, etpRegistrationRequest.macAddress)) {
            return false;
        }
        if (!e6.j_2.a(this.customerId, etpRegistrationRequest.customerId)) {
            return false;
        }
        if (!e6.j_2.a(this.clientType, etpRegistrationRequest.clientType)) {
            return false;
        }
        if (!e6.j_2.a(this.softwareVersion, etpRegistrationRequest.softwareVersion)) {
            return false;
        }
        return e6.j_2.a(this.userId, etpRegistrationRequest.userId);
    }

    @Override
    public final int hashCode() {
        // The four leading fields are folded through A.V_2.d with factor 31; entitlement's
        // hashCode is called directly, so it must be non-null.
        int result = A.V_2.d(A.V_2.d(A.V_2.d(this.entitlement.hashCode() * 31, 31, this.timestamp), 31, this.deviceName), 31, this.macAddress);
        String customerId = this.customerId;
        // Each optional field adds 0 when null, and the running value is multiplied by 31 before
        // the next one is added.
        result += customerId == null ? 0 : customerId.hashCode();
        result *= 31;
        String clientType = this.clientType;
        result += clientType == null ? 0 : clientType.hashCode();
        result *= 31;
        String softwareVersion = this.softwareVersion;
        result += softwareVersion == null ? 0 : softwareVersion.hashCode();
        result *= 31;
        String userId = this.userId;
        // userId is added last with no further multiply, so e.g. an instance with all four
        // optional fields null hashes as the leading fold times 31 three times.
        return result + (userId != null ? userId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces text of the form EtpRegistrationRequest(entitlement=..., timestamp=..., ...,
        // userId=...), with null shown for absent optional fields.
        StringBuilder stringBuilder = new StringBuilder("EtpRegistrationRequest(entitlement=");
        stringBuilder.append(this.entitlement);
        stringBuilder.append(", timestamp=");
        stringBuilder.append(this.timestamp);
        stringBuilder.append(", deviceName=");
        stringBuilder.append(this.deviceName);
        stringBuilder.append(", macAddress=");
        stringBuilder.append(this.macAddress);
        stringBuilder.append(", customerId=");
        stringBuilder.append(this.customerId);
        stringBuilder.append(", clientType=");
        stringBuilder.append(this.clientType);
        stringBuilder.append(", softwareVersion=");
        stringBuilder.append(this.softwareVersion);
        stringBuilder.append(", userId=");
        return v_2.n(stringBuilder, this.userId, ")");
    }
}
