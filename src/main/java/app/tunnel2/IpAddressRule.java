/*
 * Exception rule that TunnelConfiguration.toString labels as an ip address.
 */
package app.tunnel2;

public final class IpAddressRule extends ExceptionRule {
    public IpAddressRule(String value) {
        super(value);
    }
}
