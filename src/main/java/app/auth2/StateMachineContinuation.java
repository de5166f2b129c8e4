/*
 * Holds the suspended state of IdpDomainValidator.resolveDomains: an iterator, a validator
 * reference, a callback, the current domain and a completion function, plus the resumed value and
 * label.
 */
package app.auth2;

import java.util.Iterator;

public final class StateMachineContinuation extends W5.c_2 {

    public Iterator iterator;
    public IdpDomainValidator validatorRef;
    public d6.c_2 callback;
    public String domain;
    public d6.a_2 onDone;
    public Object result;
    public int label;
    public final IdpDomainValidator validator;

    public StateMachineContinuation(IdpDomainValidator idpDomainValidator, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.validator = idpDomainValidator;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets label's top bit, then re-enters resolveDomains with null for all three arguments
        // and this object as continuation.
        return this.validator.resolveDomains(null, null, null, this);
    }
}
