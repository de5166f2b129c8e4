/*
 * Exception rule that TunnelConfiguration.toString labels as an ip subnet.
 */
package app.tunnel2;

public final class IpSubnetRule extends ExceptionRule {
    public IpSubnetRule(String value) {
        super(value);
    }
}
