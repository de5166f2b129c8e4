/*
 * Passes its message and integer code unchanged to PostureSignalTask's constructor.
 */
package app.calviren.model;

public final class ErrorCodeException extends PostureSignalTask {
    public ErrorCodeException(String msg, int code) {
        super(msg, code);
    }
}
