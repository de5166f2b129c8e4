/*
 * Holds the suspended state of SaveAuthDataUseCase.saveAuthData: the endpoint, use case and auth
 * info kept across a suspension, plus the resumed value and label.
 */
package app.auth2;

import app.model.AuthInfo;
import app.cas.model.CasEndpoint;

public final class DeviceContinuation extends W5.c_2 {

    public CasEndpoint endpoint;

    public SaveAuthDataUseCase useCase;

    public AuthInfo authInfo;

    public Object result;
    public int label;
    public final SaveAuthDataUseCase store;

    public DeviceContinuation(SaveAuthDataUseCase saveAuthDataUseCase, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.store = saveAuthDataUseCase;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets label's top bit and keeps its lower bits, then re-enters saveAuthData with this
        // object as continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.saveAuthData(null, null, this);
    }
}
