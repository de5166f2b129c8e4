package inspect;

import app.dns2.Packet;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xbill.DNS.EDNSOption;
import org.xbill.DNS.GenericEDNSOption;
import org.xbill.DNS.Message;
import org.xbill.DNS.OPTRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;

/**
 * The DNS messages exchanged with the protective resolver (DoT and DoU). A query carries the
 * device's question with two EDNS options: the DNS auth token (answerX) and the app version. The
 * resolver adds a TXT record to the additional section of its answer whose text is the tag of the
 * name: ETPA or ETPA-E (allowed), ETPI or ETPI-E (internal, through the protective proxy) or
 * another value (blocked).
 */
public abstract class FlowHelper {
    /** EDNS option code of the DNS auth token (private-use range). */
    public static final int TOKEN_OPTION = 65001;
    /** EDNS option code of the client version. */
    public static final int VERSION_OPTION = 65002;

    /**
     * The resolver query for the DNS message that the captured packet carries (the bytes from its
     * payload offset to its limit), with the token and version options; a null value leaves its
     * option out.
     */
    public static Message encode(Packet packet, String token, String appVersion) throws IOException {
        ByteBuffer source = packet.buffer.duplicate();
        source.limit(packet.buffer.limit());
        source.position(packet.payloadOffset);
        byte[] payload = new byte[source.remaining()];
        source.get(payload);
        Message message = new Message(payload);
        List<EDNSOption> options = new ArrayList<>();
        if (token != null) {
            options.add(new GenericEDNSOption(TOKEN_OPTION, token.getBytes(StandardCharsets.UTF_8)));
        }
        if (appVersion != null) {
            options.add(new GenericEDNSOption(VERSION_OPTION, appVersion.getBytes(StandardCharsets.UTF_8)));
        }
        for (Record record : new ArrayList<>(message.getSection(Section.ADDITIONAL))) {
            if (record instanceof OPTRecord) {
                message.removeRecord(record, Section.ADDITIONAL);
            }
        }
        message.addRecord(new OPTRecord(4096, 0, 0, 0, options), Section.ADDITIONAL);
        return message;
    }

    /** True when the answer carries the resolver's tag record. */
    public static boolean hasHttpResponse(Message message) {
        return tagOf(message) != null;
    }

    /** The text of the resolver's tag record, or null when the answer has none. */
    public static String tagOf(Message message) {
        for (Record record : message.getSection(Section.ADDITIONAL)) {
            if (record instanceof TXTRecord) {
                List<String> strings = ((TXTRecord) record).getStrings();
                if (!strings.isEmpty()) {
                    return strings.get(0);
                }
            }
        }
        return null;
    }
}
