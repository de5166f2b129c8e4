package headers;

/**
 * A header value the tunnel upgrade cannot send; the argument is the index of the header that was
 * being built (0 is the User-Agent).
 */
public final class InvalidHeaderException extends IllegalStateException {
    public final int header;

    public InvalidHeaderException(int header) {
        super("invalid header " + header);
        this.header = header;
    }
}
