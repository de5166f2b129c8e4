/*
 * A stateless FlowHelper subtype whose only behavior is printing IN_PROGRESS.
 */
package activationstate;

import g6.FlowHelper;

public final class ActivationInProgress extends FlowHelper {

    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }

}
