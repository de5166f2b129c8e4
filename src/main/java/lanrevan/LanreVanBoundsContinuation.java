/*
 * Stores the value that a suspended LanreVanDelegate.scrollBy resumes with and calls back into
 * that method.
 */
package lanrevan;

/**
 * Resumption state for LanreVanDelegate.scrollBy, which is re-entered through the owner.
 */
public final class LanreVanBoundsContinuation extends W5.c_2 {
    public LanreVanDelegate state;
    public Object result;
    public int resultFlags;
    public final LanreVanDelegate owner;

    public LanreVanBoundsContinuation(LanreVanDelegate owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Setting the sign bit lets the re-entered scrollBy tell a resumption apart from a fresh
        // call.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.scrollBy(0.0F, this);
    }
}
