package codes

/** Websocket frame opcodes (RFC 6455, section 5.2); fromCode gives null for a reserved code. */
enum class FrameOpcode(val code: Int) {
    CONTINUATION(0), TEXT(1), BINARY(2), CLOSE(8), PING(9), PONG(10);

    companion object {
        @JvmField
        val INSTANCE = Companion

        fun fromCode(code: Int): FrameOpcode? = entries.firstOrNull { it.code == code }
    }
}

/** Websocket close status codes (RFC 6455, section 7.4.1); fromCode gives null for others. */
enum class CloseCode(val code: Int) {
    NORMAL(1000), GOING_AWAY(1001), PROTOCOL_ERROR(1002), UNSUPPORTED_DATA(1003), NO_STATUS(1005),
    ABNORMAL(1006), INVALID_PAYLOAD(1007), POLICY_VIOLATION(1008), MESSAGE_TOO_BIG(1009),
    MANDATORY_EXTENSION(1010), INTERNAL_ERROR(1011), TLS_HANDSHAKE(1015);

    companion object {
        @JvmField
        val INSTANCE = Companion

        fun fromCode(code: Int): CloseCode? = entries.firstOrNull { it.code == code }
    }
}

/** The HTTP status classes of an upgrade answer; fromCode gives the class of any status code. */
enum class ResponseCode {
    INFORMATIONAL, SUCCESS, REDIRECTION, CLIENT_ERROR, SERVER_ERROR;

    companion object {
        @JvmField
        val INSTANCE = Companion

        fun fromCode(code: Int): ResponseCode? = when (code / 100) {
            1 -> INFORMATIONAL
            2 -> SUCCESS
            3 -> REDIRECTION
            4 -> CLIENT_ERROR
            5 -> SERVER_ERROR
            else -> null
        }
    }
}

/** A frame payload that can be decoded; the flag asks for a strict decode. */
interface PayloadDecoder {
    fun decode(strict: Boolean): Any?
}
