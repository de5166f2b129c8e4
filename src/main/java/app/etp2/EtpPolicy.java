/*
 * Describes a DNS policy: whether the DNS proxy is on, a DotMode, a port number and an optional
 * lockdown policy string. It can be built directly, where only dotMode is null-checked. It can
 * also come from EtpPolicySerializer through the mask constructor, which demands the first three
 * elements and lets lockdownPolicy default to null when absent. equals, hashCode and toString
 * cover all four fields.
 */
package app.etp2;

import animation.IntHashing;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class EtpPolicy {
    public static final EtpPolicyCompanion Companion;
    public static final KSerializer[] serializers;

    public final boolean dnsProxyEnabled;

    public final DotMode dotMode;

    public final int dotPort;

    public final String lockdownPolicy;

    static {
        EtpPolicyCompanion companion = new EtpPolicyCompanion();
        Companion = companion;
        // Only slot 1 is filled, with an enum serializer built from DotMode.values() for the
        // dotMode element. The other elements use primitive or string serializers chosen in
        // EtpPolicySerializer.
        serializers = new KSerializer[]{null, new EnumSerializer("com.akamai.android.calviren.core.model.etp.DotMode", DotMode.values()), null, null};
    }

    /**
     * Direct constructor; lockdownPolicy may be null here.
     */
    public EtpPolicy(boolean dnsProxyEnabled, DotMode dotMode, int dotPort, String lockdownPolicy) {
        Intrinsics.checkNotNullParameter(dotMode, "dotMode");
        this.dnsProxyEnabled = dnsProxyEnabled;
        this.dotMode = dotMode;
        this.dotPort = dotPort;
        this.lockdownPolicy = lockdownPolicy;
    }

    public EtpPolicy(int seen1, boolean dnsProxyEnabled, DotMode dotMode, int dotPort, String lockdownPolicy) {
        // The first three fields are required; lockdownPolicy defaults to null
        if (7 == (seen1 & 7)) {
            this.dnsProxyEnabled = dnsProxyEnabled;
            this.dotMode = dotMode;
            this.dotPort = dotPort;
            // Example: a seen1 of 7 stores null whatever argument was passed, while 15 keeps the
            // decoded lockdownPolicy.
            if ((seen1 & 8) == 0) {
                this.lockdownPolicy = null;
            } else {
                this.lockdownPolicy = lockdownPolicy;
            }
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, EtpPolicySerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EtpPolicy)) {
            return false;
        }
        EtpPolicy etpPolicy = (EtpPolicy) other;
        if (this.dnsProxyEnabled != etpPolicy.dnsProxyEnabled) {
            return false;
        }
        // Enum constants are compared by identity.
        if (this.dotMode != etpPolicy.dotMode) {
            return false;
        }
        if (this.dotPort != etpPolicy.dotPort) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lockdownPolicy, etpPolicy.lockdownPolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false. That value times 31, plus
        // dotMode's hash, times 31, is combined with dotPort through IntHashing.addHash.
        // lockdownPolicy then adds 0 when null.
        int hash = IntHashing.addHash(this.dotPort, (this.dotMode.hashCode() + (Boolean.hashCode(this.dnsProxyEnabled) * 31)) * 31, 31);
        String str = this.lockdownPolicy;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "EtpPolicy(dnsProxyEnabled=" + this.dnsProxyEnabled + ", dotMode=" + this.dotMode + ", dotPort=" + this.dotPort + ", lockdownPolicy=" + this.lockdownPolicy + ")";
    }
}
