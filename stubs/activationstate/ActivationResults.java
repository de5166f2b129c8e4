package activationstate;

/**
 * Stand-in under a made-up readable name: androidx.work.Operation's constant SUCCESS (the one
 * success state, as EmptyResult).
 */
public final class ActivationResults {
    public static final EmptyResult SUCCESS = new EmptyResult();

    private ActivationResults() {
    }
}
