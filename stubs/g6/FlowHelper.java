package g6;

/**
 * Stand-in under a made-up readable name for androidx.work.Operation.State, the base of the
 * operation states that activationstate.ActivationFailure / ActivationInProgress copy (R8 moved
 * WorkManager's FAILURE and IN_PROGRESS states there). The real class can only be extended inside
 * androidx.work (its constructor is package-private), so this is the plain abstract base they
 * extend; it has no members of its own, as the real one has none.
 */
public abstract class FlowHelper {
    protected FlowHelper() {
    }
}
