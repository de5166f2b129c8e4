package app.auth3;

/**
 * Sets the sign bit of label, then re-enters AuthCoordinator.handleIntent with this as continuation.
 */
public final class ResumeContinuation extends W5.c_2 {
    public final AuthCoordinator outer;
    public AuthCoordinator owner;
    public Object result;
    public int label;

    public ResumeContinuation(AuthCoordinator outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.handleIntent(null, this);
    }
}
