/*
 * Carries the resume state for AuthRepository.readState: o stores the value it is resumed with,
 * sets the sign bit of label and calls readState again with this object.
 */
package app.auth;

import repository.AuthRepository;

public final class StateContinuation extends W5.c_2 {
    public final AuthRepository api;

    public AuthRepository service;
    public Object result;
    public int label;

    public StateContinuation(AuthRepository api, kotlin.coroutines.Continuation aContinuationImpl) {
        super(aContinuationImpl);
        this.api = api;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.readState(this);
    }
}
