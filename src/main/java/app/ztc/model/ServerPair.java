/*
 * Name and value pair, told apart from ConfigPair only by type.
 */
package app.ztc.model;

public final class ServerPair extends NamedPair {
    public ServerPair(String name, String value) {
        super(name, value);
    }
}
