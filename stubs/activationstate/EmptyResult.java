package activationstate;

import g6.FlowHelper;

/**
 * Stand-in under a made-up readable name: androidx.work.Operation.State.SUCCESS, the state a
 * finished WorkManager operation reports (beside the copied ActivationFailure and
 * ActivationInProgress). The real class can only be built inside androidx.work, so this is the
 * plain state; like the real one it prints as SUCCESS.
 */
public final class EmptyResult extends FlowHelper {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
