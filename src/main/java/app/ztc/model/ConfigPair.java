/*
 * Name and value pair, told apart from ServerPair only by type.
 */
package app.ztc.model;

public final class ConfigPair extends NamedPair {
    public ConfigPair(String name, String value) {
        super(name, value);
    }
}
