package k7;

import org.apache.commons.net.util.SubnetUtils;

/**
 * Stand-in under the decompiler's name k7.a_2: org.apache.commons.net.util.SubnetUtils.SubnetInfo,
 * the info of a k7.b_2 (SubnetUtils.getInfo()). Hands on to the real SubnetInfo.
 */
public final class a_2 {
    private final SubnetUtils.SubnetInfo real;

    public a_2(b_2 subnet) {
        subnet.real.setInclusiveHostCount(subnet.e);
        this.real = subnet.real.getInfo();
    }

    /** SubnetInfo.isInRange(address). */
    public boolean b(String address) {
        return real.isInRange(address);
    }
}
