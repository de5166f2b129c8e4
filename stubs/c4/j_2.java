package c4;

/**
 * Stand-in under the decompiler's name c4.j_2: the TransportContext of Google's datatransport
 * runtime (not served by Maven Central): the backend name, its extras and the priority, as
 * app.hostnames.HostnameSyncer's builder role (buildTransportContext) gives them.
 */
public final class j_2 {
    public final String backendName;
    public final byte[] extras;
    public final Z3.c_2 priority;

    public j_2(String backendName, byte[] extras, Z3.c_2 priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
