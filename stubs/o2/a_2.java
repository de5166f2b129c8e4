package o2;

/**
 * Stand-in under the decompiler's name o2.a_2: a Dagger instance factory as Google's datatransport
 * runtime uses it (not served by Maven Central): e is the instance it provides (the application
 * context module, in app.hostnames.HostnameSyncer's provider role).
 */
public class a_2 {
    public Object e;

    public a_2(Object instance) {
        this.e = instance;
    }
}
