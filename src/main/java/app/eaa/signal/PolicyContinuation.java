package app.eaa.signal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for PolicyStore.fetchPolicy; key and store keep the values needed after
 * resuming.
 */
public final class PolicyContinuation extends ContinuationImpl {
    public int label;
    public String key;
    public Object result;
    public PolicyStore store;
    public final PolicyStore owner;

    public PolicyContinuation(PolicyStore policystore, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        owner = policystore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption, e.g. label 1 becomes 0x80000001.
        label |= 0x80000000;
        return owner.fetchPolicy(null, this);
    }
}
