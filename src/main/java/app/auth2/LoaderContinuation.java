/*
 * Holds the suspended state of ResumeDispatch.runCase: the label and the value delivered on
 * resumption.
 */
package app.auth2;

import app.eaa.signal.ResumeDispatch;

public final class LoaderContinuation extends W5.c_2 {

    public int label;
    public Object result;
    public final ResumeDispatch source;

    public LoaderContinuation(ResumeDispatch resumeDispatch, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = resumeDispatch;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Flags label's top bit, then re-enters runCase with a null argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.source.runCase(null, this);
    }
}
