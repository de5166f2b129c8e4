/*
 * Re-enters startCapture with null arguments after each suspension, using the saved fields to
 * carry state across suspensions.
 */
package lanrevan;

import android.view.ScrollCaptureSession;

/**
 * Resumption state for LanreVanCallbackHandler.startCapture. The fields hold values that must
 * survive each suspension point.
 */
public final class LanreVanContinuation extends W5.c_2 {
    public W0.i_2 bounds;
    public ScrollCaptureSession session;
    public LanreVanCallbackHandler owner;
    public int level;
    public int stateIndex;
    public Object result;
    public final LanreVanCallbackHandler host;
    public int resultFlags;

    public LanreVanContinuation(LanreVanCallbackHandler host, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // The sign bit of resultFlags lets startCapture tell a resumption apart from a first call.
        resultFlags |= Integer.MIN_VALUE;
        return LanreVanCallbackHandler.startCapture(host, null, null, this);
    }
}
