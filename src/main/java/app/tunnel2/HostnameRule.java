/*
 * Exception rule that TunnelConfiguration.toString labels as a hostname.
 */
package app.tunnel2;

public final class HostnameRule extends ExceptionRule {
    public HostnameRule(String value) {
        super(value);
    }
}
