/*
 * Resumption record for HttpProxy.updateNevadaIp: invokeSuspend saves the resume value, sets the
 * sign bit of state and re-enters that static method with delegate and itself; owner and timestamp
 * are not touched here.
 */
package app.proxy;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public final HttpProxy delegate;
    public int state;
    public HttpProxy owner;
    public long timestamp;
    public Object result;

    public TimedContinuation(HttpProxy httpProxy, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = httpProxy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return HttpProxy.updateNevadaIp(this.delegate, this);
    }
}
