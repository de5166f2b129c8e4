/*
 * A FlowHelper subtype holding a Throwable; toString gives e.g. FAILURE (null) when the message is
 * null.
 */
package activationstate;

import g6.FlowHelper;

public final class ActivationFailure extends FlowHelper {
    public final Throwable cause;
    public ActivationFailure(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + cause.getMessage() + ")";
    }
}
