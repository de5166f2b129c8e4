/*
 * Maps an Inventory to and from a ten-element structure, one string per field at fixed indexes 0
 * to 9. serialize writes all ten in index order between opening and closing the structure.
 * deserialize accepts them in any order, sets one bit per index in seen, and leaves the check that
 * all ten arrived to the Inventory mask constructor. Both directions and getDescriptor share the
 * static descriptor.
 */
package galreria;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import K6.CompositeDecoder;
import K6.Decoder;
import L6.GeneratedSerializer;
import L6.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import N6.t_2;
import e6.Intrinsics;

public final class InventorySerializer implements GeneratedSerializer {
    /**
     * INSTANCE is created in its field initializer, which runs before the static block below, so
     * the descriptor is built with a non-null serializer.
     */
    public static final InventorySerializer INSTANCE = new InventorySerializer();
    private static SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // One StringSerializer per element, in the same ten-slot order as the descriptor names.
        KSerializer[] provider = new KSerializer[10];
        provider[0] = StringSerializer.INSTANCE;
        provider[1] = StringSerializer.INSTANCE;
        provider[2] = StringSerializer.INSTANCE;
        provider[3] = StringSerializer.INSTANCE;
        provider[4] = StringSerializer.INSTANCE;
        provider[5] = StringSerializer.INSTANCE;
        provider[6] = StringSerializer.INSTANCE;
        provider[7] = StringSerializer.INSTANCE;
        provider[8] = StringSerializer.INSTANCE;
        provider[9] = StringSerializer.INSTANCE;
        return provider;
    }

    @Override
    public final void serialize(t_2 encoder, Object obj) {
        Inventory value = (Inventory) obj;
        Intrinsics.f(encoder, "encoder");
        Intrinsics.f(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        t_2 encoder2 = encoder.a(serialDescriptor);
        // These indexes must match the deserialize cases and the order of the descriptor names;
        // every field is written unconditionally since none has a default.
        encoder2.u(serialDescriptor, 0, value.deviceId);
        encoder2.u(serialDescriptor, 1, value.eaaState);
        encoder2.u(serialDescriptor, 2, value.etpState);
        encoder2.u(serialDescriptor, 3, value.hostName);
        encoder2.u(serialDescriptor, 4, value.platform);
        encoder2.u(serialDescriptor, 5, value.username);
        encoder2.u(serialDescriptor, 6, value.idpUsername);
        encoder2.u(serialDescriptor, 7, value.eaaVersion);
        encoder2.u(serialDescriptor, 8, value.ucVersion);
        encoder2.u(serialDescriptor, 9, value.macAddress);
        encoder2.v(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int decodeElementIndex;
        Intrinsics.f(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.A(serialDescriptor);
        // Every field starts null; a field whose index never arrives stays null and its bit stays
        // clear.
        String deviceId = null;
        String eaaState = null;
        String etpState = null;
        String hostName = null;
        String platform = null;
        String username = null;
        String idpUsername = null;
        String eaaVersion = null;
        String ucVersion = null;
        String macAddress = null;
        int seen = 0;
        boolean doDecode = true;
        while (doDecode) {
            // -1 ends the loop; index i stores one string and sets bit 1 << i, e.g. index 3
            // (hostName) sets 8 and index 9 (macAddress) sets 512.
            decodeElementIndex = compositeDecoder.g(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    doDecode = false;
                    // continue re-tests the loop condition, now false, so it ends the loop just as
                    // break would.
                    continue;
                case 0:
                    deviceId = compositeDecoder.b(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    eaaState = compositeDecoder.b(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    etpState = compositeDecoder.b(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    hostName = compositeDecoder.b(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    platform = compositeDecoder.b(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    username = compositeDecoder.b(serialDescriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    idpUsername = compositeDecoder.b(serialDescriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    eaaVersion = compositeDecoder.b(serialDescriptor, 7);
                    seen |= 128;
                    break;
                case 8:
                    ucVersion = compositeDecoder.b(serialDescriptor, 8);
                    seen |= 256;
                    break;
                case 9:
                    macAddress = compositeDecoder.b(serialDescriptor, 9);
                    seen |= 512;
                    break;
                default:
                    // Any index outside 0 to 9 raises UnknownFieldException instead of being
                    // skipped.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }

        compositeDecoder.k(serialDescriptor);
        // A repeated index overwrites the earlier string, and OR-ing the same bit again leaves
        // seen unchanged.
        return new Inventory(seen, deviceId, eaaState, etpState, hostName, platform, username, idpUsername, eaaVersion, ucVersion, macAddress);
    }

    static {
        // The count 10 matches the ten fields. The names below run in field order, from
        // device_uuid for deviceId through mac_address for macAddress, with username listed as
        // logged_in_username.
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.ucs.Inventory", INSTANCE, 10);
        // Each name carries false, in step with the mask constructor demanding all ten bits.
        descriptor.l("device_uuid", false);
        descriptor.l("eaa_state", false);
        descriptor.l("etp_state", false);
        descriptor.l("host_name", false);
        descriptor.l("platform", false);
        descriptor.l("logged_in_username", false);
        descriptor.l("idp_username", false);
        descriptor.l("eaa_version", false);
        descriptor.l("uc_version", false);
        descriptor.l("mac_address", false);
        InventorySerializer.descriptor = descriptor;
    }
}
