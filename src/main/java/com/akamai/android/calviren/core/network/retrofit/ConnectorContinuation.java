package com.akamai.android.calviren.core.network.retrofit;

/**
 * Carries label and result between resumptions of DebugLogUploader.uploadDebugLogs.
 */
public final class ConnectorContinuation extends W5.c_2 {
    public int label;
    public Object result;
    public final DebugLogUploader uploader;

    public ConnectorContinuation(DebugLogUploader debugLogUploader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.uploader = debugLogUploader;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        // The argument is null, so the resumed call can only take its state from this object.
        return this.uploader.uploadDebugLogs(null, this);
    }
}
