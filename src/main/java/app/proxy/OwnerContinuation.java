/*
 * Resumption record for HttpProxy.checkHeartbeat: invokeSuspend keeps the resume value in result,
 * sets the sign bit of state and re-enters that static method with delegate and itself; owner is
 * not touched here.
 */
package app.proxy;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final HttpProxy delegate;
    public HttpProxy owner;
    public Object result;
    public int state;

    public OwnerContinuation(HttpProxy httpProxy, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = httpProxy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return HttpProxy.checkHeartbeat(this.delegate, this);
    }
}
