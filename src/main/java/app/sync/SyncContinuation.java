/*
 * Resumption frame for FeedbackLoader.load. It stores the value it is resumed with, sets the sign
 * bit of label, and calls loader.load again with null and this frame.
 */
package app.sync;

import app.deviceinfo.FeedbackLoader;

public final class SyncContinuation extends W5.c_2 {
    public Object result;
    public int label;
    public final FeedbackLoader loader;

    public SyncContinuation(FeedbackLoader loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the top bit and leaves the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(null, this);
    }
}
