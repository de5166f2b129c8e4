package serialization;

import header.TcpHeaderState;

/**
 * Two small helpers R8 kept under one name: the per-packet copy of a transparent-proxy session's
 * IP header, and the trace section label of a traced task (Android limits section names to 127
 * characters).
 */
public abstract class JsonSerializer {

    public static TcpHeaderState copyHeader(TcpHeaderState header) {
        return header.clone();
    }

    public static String sectionLabel(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
