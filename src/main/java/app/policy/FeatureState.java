/*
 * Switch state that ClientPolicy stores as 0, 1 or 2; UNRECOGNIZED (-1) covers every other number.
 */
package app.policy;

public enum FeatureState implements com.google.protobuf.y_2 {
    UNDEFINED(0),
    ENABLED(1),
    DISABLED(2),
    UNRECOGNIZED(-1);

    public final int number;

    FeatureState(int number) {
        this.number = number;
    }

}
