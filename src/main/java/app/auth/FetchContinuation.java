/*
 * Holds the resume state of one suspended call to AuthRepository.fetchData, keeping the repository
 * it was started on and the value it was resumed with.
 */
package app.auth;

import com.akamai.android.calviren.core.network.retrofit.IdpRepository;

import repository.AuthRepository;

public final class FetchContinuation extends W5.c_2 {
    public final AuthRepository api;

    public AuthRepository service;
    public session.AuthSession session;
    public IdpRepository response;
    public Object result;
    public int label;

    public FetchContinuation(AuthRepository api, kotlin.coroutines.Continuation aContinuationImpl) {
        super(aContinuationImpl);
        this.api = api;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed into label before this same object is passed back into fetchData.
        this.label |= Integer.MIN_VALUE;
        return this.api.fetchData(this);
    }
}
