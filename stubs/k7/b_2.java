package k7;

import org.apache.commons.net.util.SubnetUtils;

/**
 * Stand-in under the decompiler's name k7.b_2: org.apache.commons.net.util.SubnetUtils. Wraps a
 * real SubnetUtils for the CIDR notation; e is the inclusiveHostCount flag, which the files
 * write as a field (R8 inlined setInclusiveHostCount) and k7.a_2 hands on to the real one.
 */
public final class b_2 {
    final SubnetUtils real;
    public boolean e;

    public b_2(String cidrNotation) {
        this.real = new SubnetUtils(cidrNotation);
    }
}
