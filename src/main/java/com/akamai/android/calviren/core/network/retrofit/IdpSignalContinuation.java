/*
 * Holds the resume point in label and the last value in result for a suspended
 * IdpRepository.sendIdpSignal2 call; o stores the value and calls that method again, passing nulls
 * and this object.
 */
package com.akamai.android.calviren.core.network.retrofit;

public final class IdpSignalContinuation extends W5.c_2 {
    public int label;
    public Object result;
    public final IdpRepository repository;

    public IdpSignalContinuation(IdpRepository idpRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = idpRepository;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendIdpSignal2(null, null, null, null, this);
    }
}
