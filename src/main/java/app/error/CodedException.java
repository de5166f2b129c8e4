/*
 * Throwable carrying an int code next to its message; catch (Exception) blocks miss it.
 */
package app.error;

public final class CodedException extends Throwable {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
