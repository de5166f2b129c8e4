/*
 * Continuation for ValidateAuthUseCase.validate, with the owner fixed at construction. Each time
 * this object is resumed, invokeSuspend records the delivered value in result and calls validate
 * again.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthContinuation extends ContinuationImpl {
    public ValidateAuthUseCase validator;
    public boolean forceRefresh;
    public Object result;
    public int label;
    public final ValidateAuthUseCase owner;

    public AuthContinuation(ValidateAuthUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption.
        this.label |= 0x80000000;
        // Passes null and false with this object as the continuation, so validate receives the
        // stored result and the flagged label.
        return this.owner.validate(null, false, this);
    }
}
