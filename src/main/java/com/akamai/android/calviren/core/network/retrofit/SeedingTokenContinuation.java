/*
 * Holds the resume point in label and the last value in result for a suspended
 * SeedingTokenClient.fetchSeedingToken2 call; o stores the value and calls that method again with
 * null and this object.
 */
package com.akamai.android.calviren.core.network.retrofit;

public final class SeedingTokenContinuation extends W5.c_2 {
    public int label;
    public Object result;
    public final SeedingTokenClient client;

    public SeedingTokenContinuation(SeedingTokenClient seedingTokenClient, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.client = seedingTokenClient;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        return this.client.fetchSeedingToken2(null, this);
    }
}
