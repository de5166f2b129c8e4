package app.eaa.signal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

/**
 * Suspension state for PolicyStore.storePolicies; items and store keep the list and the store
 * across suspension.
 */
public final class ListFetchContinuation extends ContinuationImpl {
    public int label;
    public List items;
    public Object result;
    public PolicyStore store;
    public final PolicyStore owner;

    public ListFetchContinuation(PolicyStore policystore, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        owner = policystore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // storePolicies is re-entered with a null list, so the list has to be kept in items.
        label |= 0x80000000;
        return owner.storePolicies(null, this);
    }
}
