package com.akamai.android.calviren.core.network.retrofit;

import requests.AgentSmithLogsRequest;

/**
 * Carries label, request and result between resumptions of DebugLogUploader.uploadDebugLogs.
 */
public final class ConnectorContinuation extends W5.c_2 {
    public int label;
    public Object result;
    public final DebugLogUploader uploader;
    public AgentSmithLogsRequest request;

    public ConnectorContinuation(DebugLogUploader debugLogUploader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.uploader = debugLogUploader;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        // The Kotlin call starts over from its argument, so the saved request is passed again.
        return this.uploader.uploadDebugLogs(this.request, this);
    }
}
