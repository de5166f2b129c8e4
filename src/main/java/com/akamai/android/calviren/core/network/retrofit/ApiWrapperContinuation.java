/*
 * Holds the resume point in label and the last value in result for a suspended ApiWrapper.execute
 * call; o stores the value, flags the resume and calls execute again with null and itself.
 */
package com.akamai.android.calviren.core.network.retrofit;

public final class ApiWrapperContinuation extends W5.c_2 {
    public int label;
    public Object result;
    public final ApiWrapper wrapper;

    public ApiWrapperContinuation(ApiWrapper apiWrapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.wrapper = apiWrapper;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        return this.wrapper.execute(null, this);
    }
}
