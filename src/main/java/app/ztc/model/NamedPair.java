/*
 * Base for immutable pairs of name and value strings; neither is null-checked.
 */
package app.ztc.model;

public abstract class NamedPair {
    public final String name;
    public final String value;

    public NamedPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
