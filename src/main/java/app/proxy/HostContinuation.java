/*
 * Resumption record for HttpProxy.resolveDns: invokeSuspend stores the resume value, sets the sign
 * bit of state and calls resolveDns again with the saved host and itself, so host must hold the
 * name being resolved before suspending.
 */
package app.proxy;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HostContinuation extends ContinuationImpl {
    public final HttpProxy delegate;
    public String host;
    public int state;
    public Object result;

    public HostContinuation(HttpProxy httpProxy, Continuation continuation) {
        super(continuation);
        this.delegate = httpProxy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.delegate.resolveDns(this.host, this);
    }
}
