/*
 * Base type for exception rules, each holding one string value.
 */
package app.tunnel2;

public abstract class ExceptionRule {
    public final String value;

    public ExceptionRule(String value) {
        this.value = value;
    }
}
