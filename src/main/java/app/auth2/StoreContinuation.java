/*
 * Holds the suspended state of DataStore.read: the store reference, a token, the resumed value and
 * the label.
 */
package app.auth2;

import storage.DataStore;
import tokens.Token;

public final class StoreContinuation extends W5.c_2 {

    public DataStore dataStore;

    public Token token;
    public Object result;
    public int label;
    public final DataStore store;

    public StoreContinuation(DataStore dataStore, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.store = dataStore;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets label's top bit while keeping the lower bits, then calls read again with this
        // object as continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.read(this);
    }
}
