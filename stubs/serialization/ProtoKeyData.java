package serialization;

import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;

/**
 * Stand-in under a made-up readable name: Tink's com.google.crypto.tink.internal.ProtoKeySerialization
 * (its static create). Hands on to it.
 */
public final class ProtoKeyData {
    private ProtoKeyData() {
    }

    /** ProtoKeySerialization.create(typeUrl, value, materialType, outputPrefixType, idRequirement). */
    public static ProtoKeySerialization create(String typeUrl, ByteString value, KeyData.KeyMaterialType materialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) throws GeneralSecurityException {
        return ProtoKeySerialization.create(typeUrl, value, materialType, outputPrefixType, idRequirement);
    }
}
