/*
 * Logging threshold that ClientPolicy decodes from 0, 1 and 2, with UNRECOGNIZED for other
 * numbers.
 */
package app.policy;

public enum LogLevel implements com.google.protobuf.y_2 {
    LOW(0),
    MEDIUM(1),
    HIGH(2),
    UNRECOGNIZED(-1);

    private LogLevel(int number) {
    }

}
