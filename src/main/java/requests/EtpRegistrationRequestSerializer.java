/*
 * Serializer for EtpRegistrationRequest over an eight-element descriptor whose first four elements
 * (entitlement, timestamp, device_name, mac_addr) are required and whose last four (customer_id,
 * client_type, software_version, user_id) are optional. a lists element serializers in index
 * order, with b7.k.E wrapping the optional ones. b writes the four required strings, then each
 * optional one when it is non-null or w asks for it. d collects elements by index into locals and
 * a seen bitmask before calling the request's mask constructor.
 */
package requests;

import L6.A_2;
import L6.X_2;
import L6.i0_2;

import N6.t_2;

public final class EtpRegistrationRequestSerializer implements A_2 {
    public static final EtpRegistrationRequestSerializer instance = new EtpRegistrationRequestSerializer();

    private static final J6.g_2 descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        kotlinx.serialization.KSerializer stringSerializer = i0_2.a;

        // Each optional field gets its own wrapped serializer, placed at array positions 4 to 7 to
        // match the descriptor indexes.
        kotlinx.serialization.KSerializer customerIdSerializer = b7.k.E(stringSerializer);
        kotlinx.serialization.KSerializer clientTypeSerializer = b7.k.E(stringSerializer);
        kotlinx.serialization.KSerializer softwareVersionSerializer = b7.k.E(stringSerializer);
        kotlinx.serialization.KSerializer userIdSerializer = b7.k.E(stringSerializer);
        return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, customerIdSerializer, clientTypeSerializer, softwareVersionSerializer, userIdSerializer};
    }

    static {
        // The declared count of 8 matches the eight names registered below; their order fixes
        // indexes 0 to 7 used by b, d and a.
        X_2 descriptor0 = new X_2("com.akamai.android.calviren.core.network.model.requests.EtpRegistrationRequest", instance, 8);
        descriptor0.l("entitlement", false);
        descriptor0.l("timestamp", false);
        // Wire names differ from field names here: device_name for deviceName, and mac_addr for
        // macAddress on the next line.
        descriptor0.l("device_name", false);
        descriptor0.l("mac_addr", false);
        // true marks this element and the three after it optional, so decoded input may omit them.
        descriptor0.l("customer_id", true);
        descriptor0.l("client_type", true);
        descriptor0.l("software_version", true);
        descriptor0.l("user_id", true);
        descriptor = descriptor0;
    }

    @Override
    public final void b(t_2 encoder, Object value) {
        EtpRegistrationRequest request = (EtpRegistrationRequest) value;

        e6.j_2.f(encoder, "encoder");

        e6.j_2.f(request, "value");

        J6.g_2 descriptor0 = descriptor;
        t_2 encoder0 = encoder.a(descriptor0);

        encoder0.u(descriptor0, 0, request.entitlement);
        encoder0.u(descriptor0, 1, request.timestamp);
        encoder0.u(descriptor0, 2, request.deviceName);
        encoder0.u(descriptor0, 3, request.macAddress);
        // A null customerId is skipped unless w(descriptor, 4) returns true; e.g. a request with
        // only the four leading fields set and w false writes elements 0 to 3 only.
        if (encoder0.w(descriptor0, 4) || request.customerId != null) {
            encoder0.p(descriptor0, 4, i0_2.a, request.customerId);
        }
        if (encoder0.w(descriptor0, 5) || request.clientType != null) {
            encoder0.p(descriptor0, 5, i0_2.a, request.clientType);
        }
        if (encoder0.w(descriptor0, 6) || request.softwareVersion != null) {
            encoder0.p(descriptor0, 6, i0_2.a, request.softwareVersion);
        }
        if (encoder0.w(descriptor0, 7) || request.userId != null) {
            encoder0.p(descriptor0, 7, i0_2.a, request.userId);
        }
        encoder0.v(descriptor0);
    }

    @Override
    public final J6.g_2 c() {
        return descriptor;
    }

    @Override
    public final Object d(K6.b_2 decoder) {
        e6.j_2.f(decoder, "decoder");

        J6.g_2 descriptor0 = descriptor;

        K6.a_2 decoder0 = decoder.A(descriptor0);

        boolean reading = true;

        int seen = 0;
        String entitlement = null;
        String timestamp = null;
        String deviceName = null;
        String macAddress = null;
        String customerId = null;
        String clientType = null;
        String softwareVersion = null;
        String userId = null;

        while (reading) {
            // g yields the next element index, or -1 at the end; elements may arrive in any order,
            // and a repeated required index replaces the earlier value.
            int index = decoder0.g(descriptor0);

            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // Each required field is read with b and sets its own bit, 1, 2, 4 or 8, for
                    // the constructor's check.
                    entitlement = decoder0.b(descriptor0, 0);

                    seen |= 0x00000001;
                    break;
                case 1:
                    timestamp = decoder0.b(descriptor0, 1);

                    seen |= 0x00000002;
                    break;
                case 2:
                    deviceName = decoder0.b(descriptor0, 2);

                    seen |= 0x00000004;
                    break;
                case 3:
                    macAddress = decoder0.b(descriptor0, 3);

                    seen |= 0x00000008;
                    break;
                case 4:
                    // m receives the string serializer and the value read so far; the bits set for
                    // optional fields run 16 to 128.
                    customerId = (String) decoder0.m(descriptor0, 4, i0_2.a, customerId);

                    seen |= 0x00000010;
                    break;
                case 5:
                    clientType = (String) decoder0.m(descriptor0, 5, i0_2.a, clientType);

                    seen |= 0x00000020;
                    break;
                case 6:
                    softwareVersion = (String) decoder0.m(descriptor0, 6, i0_2.a, softwareVersion);

                    seen |= 0x00000040;
                    break;
                case 7:
                    userId = (String) decoder0.m(descriptor0, 7, i0_2.a, userId);

                    seen |= 0x00000080;
                    break;
                // Any index outside 0 to 7 stops decoding with UnknownFieldException.
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);

            }
        }

        // The structure is closed before the mask is checked; e.g. input lacking mac_addr leaves
        // bit 8 clear, and the constructor then fails through V_2.h.
        decoder0.k(descriptor0);

        return new EtpRegistrationRequest(seen, entitlement, timestamp, deviceName, macAddress, customerId, clientType, softwareVersion, userId);
    }
}
