/*
 * Resume state for AuthRepository.runStep: o records the incoming value, sets the sign bit of
 * label and re-enters runStep with a null first argument and this object as the last one.
 */
package app.auth;

import app.cas.model.RegistrationToken;

import repository.AuthRepository;

public final class StepContinuation extends W5.c_2 {
    public final AuthRepository service;

    public AuthRepository api;
    public RegistrationToken client;
    public Object result;
    public int label;

    public StepContinuation(AuthRepository service, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.service = service;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.runStep(null, this);
    }
}
