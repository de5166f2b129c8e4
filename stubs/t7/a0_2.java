package t7;

import java.io.IOException;

import org.xbill.DNS.Flags;
import org.xbill.DNS.Header;
import org.xbill.DNS.Message;
import org.xbill.DNS.Record;

/**
 * Stand-in under the decompiler's name t7.a0_2: org.xbill.DNS.Message (dnsjava). It is a real
 * Message; b is its header (as the files use it), a is addRecord and e is toWire.
 */
public class a0_2 extends Message {
    public final HeaderRef b;

    public a0_2() {
        super();
        this.b = new HeaderRef(getHeader());
    }

    public a0_2(byte[] wire) throws IOException {
        super(wire);
        this.b = new HeaderRef(getHeader());
    }

    /** Message.addRecord(record, section). */
    public void a(Record record, int section) {
        addRecord(record, section);
    }

    /** Message.toWire(). */
    public byte[] e() {
        return toWire();
    }

    /**
     * The message's org.xbill.DNS.Header as the files use it: c() sets the RD (recursion
     * desired) flag, as Message.newQuery does for a new query (R8 dropped the constant Flags.RD
     * argument).
     */
    public static final class HeaderRef {
        private final Header header;

        HeaderRef(Header header) {
            this.header = header;
        }

        /** Header.setFlag(Flags.RD). */
        public void c() {
            header.setFlag(Flags.RD);
        }
    }
}
