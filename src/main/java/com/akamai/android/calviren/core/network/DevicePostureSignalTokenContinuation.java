/*
 * Holds the resume point in label and the last value in result for a suspended
 * DpsSignalClient.sendDpsSignalPerClient3 call; o stores the value and calls that method again,
 * passing nulls and this object.
 */
package com.akamai.android.calviren.core.network;

public final class DevicePostureSignalTokenContinuation extends W5.c_2 {
    public int label;
    public Object result;
    public final DpsSignalClient client;

    public DevicePostureSignalTokenContinuation(DpsSignalClient dpsSignalClient, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.client = dpsSignalClient;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        return this.client.sendDpsSignalPerClient3(null, null, this);
    }
}
