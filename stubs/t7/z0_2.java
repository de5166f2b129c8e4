package t7;

import org.xbill.DNS.Name;
import org.xbill.DNS.Record;

/** Stand-in under the decompiler's name t7.z0_2: org.xbill.DNS.Record's statics. */
public final class z0_2 {
    private z0_2() {}

    /** Record.newRecord(name, type, dclass, ttl). */
    public static Record h(Name name, int type, int dclass, long ttl) {
        return Record.newRecord(name, type, dclass, ttl);
    }
}
