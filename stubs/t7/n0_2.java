package t7;

import org.xbill.DNS.Name;
import org.xbill.DNS.TextParseException;

/** Stand-in under the decompiler's name t7.n0_2: org.xbill.DNS.Name's statics. */
public final class n0_2 {
    private n0_2() {}

    /** Name.fromString(name). */
    public static Name e(String name) throws TextParseException {
        return Name.fromString(name);
    }
}
