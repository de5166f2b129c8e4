/*
 * Carries a DNS and proxy configuration read from a serialized document. It holds a list of DNS
 * host strings, a NetworkConfig, several probe settings kept as strings, an optional proxy domain
 * and proxy probe URL, and an optional HTTP test list. Instances come from EtpConfigSerializer,
 * which collects each element plus a seen-bit mask and passes both to the only constructor. That
 * constructor demands all nine mask bits, so even the three nullable values must appear in the
 * input, if only as null. equals, hashCode and toString cover all nine fields in declaration
 * order.
 */
package app.etp2;

import activationstate.Builders;
import common.Strings;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

@Serializable
public final class EtpConfig {
    public static final EtpConfigCompanion Companion;
    /**
     * Per-element serializers indexed like the descriptor: slots 0 and 7 hold string-list
     * serializers. The null slots are elements whose serializers EtpConfigSerializer supplies
     * directly.
     */
    public static final KSerializer[] serializers;

    public final List dnsV4Sets;

    public final NetworkConfig networkConfig;

    public final String dnsHostname;

    public final String dnsHealthProbeInterval;

    public final String dnsHealthProbeMaxRetries;

    /**
     * exProxyDomain, exProxyProbeUrl and httpTest are the fields the serializer reads and writes
     * as nullable; the others go through non-null string or structure calls.
     */
    public final String exProxyDomain;

    public final String exProxyProbeUrl;

    public final List<String> httpTest;

    public final String dnsFailedProbeRetryInterval;

    static {
        EtpConfigCompanion companion = new EtpConfigCompanion();
        Companion = companion;
        serializers = new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE), null, null, null, null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null};
    }

    /**
     * seen1 holds one bit per element in descriptor order, from value 1 for dnsV4Sets up to 256
     * for dnsFailedProbeRetryInterval.
     */
    public EtpConfig(int seen1, List dnsV4Sets, NetworkConfig networkConfig, String dnsHostname, String dnsHealthProbeInterval, String dnsHealthProbeMaxRetries, String exProxyDomain, String exProxyProbeUrl, List httpTest, String dnsFailedProbeRetryInterval) {
        // All nine fields are required
        if (511 == (seen1 & 511)) {
            this.dnsV4Sets = dnsV4Sets;
            this.networkConfig = networkConfig;
            this.dnsHostname = dnsHostname;
            this.dnsHealthProbeInterval = dnsHealthProbeInterval;
            this.dnsHealthProbeMaxRetries = dnsHealthProbeMaxRetries;
            this.exProxyDomain = exProxyDomain;
            this.exProxyProbeUrl = exProxyProbeUrl;
            this.httpTest = httpTest;
            this.dnsFailedProbeRetryInterval = dnsFailedProbeRetryInterval;
        } else {
            // Example: input without http_test yields seen1 of 383 (511 minus 128), so this path
            // throws and the descriptor names the absent element.
            PluginExceptionsKt.throwMissingFieldException(seen1, 511, EtpConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EtpConfig)) {
            return false;
        }
        List listA = this.dnsV4Sets;
        EtpConfig etpConfig = (EtpConfig) other;
        if (!Intrinsics.areEqual(listA, etpConfig.dnsV4Sets)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkConfig, etpConfig.networkConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dnsHostname, etpConfig.dnsHostname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dnsHealthProbeInterval, etpConfig.dnsHealthProbeInterval)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dnsHealthProbeMaxRetries, etpConfig.dnsHealthProbeMaxRetries)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exProxyDomain, etpConfig.exProxyDomain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exProxyProbeUrl, etpConfig.exProxyProbeUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.httpTest, etpConfig.httpTest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dnsFailedProbeRetryInterval, etpConfig.dnsFailedProbeRetryInterval)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.dnsV4Sets.hashCode() * 31;
        // networkConfig is hashed without a null guard. The three probe strings are folded in
        // through Strings.addHash, and each call receives 31 along with the running hash.
        int partial = Strings.addHash(Strings.addHash(Strings.addHash((this.networkConfig.hashCode() + result) * 31, 31, this.dnsHostname), 31, this.dnsHealthProbeInterval), 31, this.dnsHealthProbeMaxRetries);
        String str = this.exProxyDomain;
        int httpTestHash = 0;
        // The nullable proxy fields and httpTest add 0 when null, so a config without them still
        // hashes.
        int withProxyDomain = (partial + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.exProxyProbeUrl;
        int withProbeUrl = (withProxyDomain + (str2 == null ? 0 : str2.hashCode())) * 31;
        List list = this.httpTest;
        if (list != null) {
            httpTestHash = list.hashCode();
        }
        // dnsFailedProbeRetryInterval is added after the final multiply by 31, which completes the
        // 31-based accumulation over all nine fields.
        return this.dnsFailedProbeRetryInterval.hashCode() + ((withProbeUrl + httpTestHash) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EtpConfig(dnsV4Sets=");
        sb.append(this.dnsV4Sets);
        sb.append(", networkConfig=");
        sb.append(this.networkConfig);
        sb.append(", dnsHostname=");
        sb.append(this.dnsHostname);
        sb.append(", dnsHealthProbeInterval=");
        sb.append(this.dnsHealthProbeInterval);
        sb.append(", dnsHealthProbeMaxRetries=");
        sb.append(this.dnsHealthProbeMaxRetries);
        sb.append(", exProxyDomain=");
        sb.append(this.exProxyDomain);
        sb.append(", exProxyProbeUrl=");
        sb.append(this.exProxyProbeUrl);
        sb.append(", httpTest=");
        sb.append(this.httpTest);
        sb.append(", dnsFailedProbeRetryInterval=");
        // Builders.appendLast receives the final field and the closing parenthesis and returns the
        // finished text.
        return Builders.appendLast(sb, this.dnsFailedProbeRetryInterval, ")");
    }
}
