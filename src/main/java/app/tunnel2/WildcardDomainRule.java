/*
 * Exception rule that TunnelConfiguration.toString labels as a wildcard domain.
 */
package app.tunnel2;

public final class WildcardDomainRule extends ExceptionRule {
    public WildcardDomainRule(String value) {
        super(value);
    }
}
