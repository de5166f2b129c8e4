/*
 * Resume state for RequesterRegistry.bringIntoView: o stores the incoming value in resultValue,
 * sets the sign bit of resumeFlags and calls bringIntoView again with a null first argument and
 * this object.
 */
package app.viewport;

public final class ResumeContinuation extends W5.c_2 {
    public final RequesterRegistry owner;

    public j0.d_2 rectResult;

    public Object[] savedFrame;
    public int savedIndex;
    public int savedLabel;
    public Object resultValue;
    public int resumeFlags;

    public ResumeContinuation(RequesterRegistry owner, kotlin.coroutines.Continuation aContinuationImpl) {
        super(aContinuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object o(Object obj) {
        this.resultValue = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.bringIntoView(null, this);
    }
}
