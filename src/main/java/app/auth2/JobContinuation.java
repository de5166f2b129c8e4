/*
 * Continuation for DeviceActivator.startEtpRegistrationFlow. invokeSuspend stores the resumed
 * value in result and then re-enters that method on the owner.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.activation2.DeviceActivator;

public final class JobContinuation extends ContinuationImpl {
    public DeviceActivator job;
    public Object result;
    public int label;
    public final DeviceActivator owner;

    public JobContinuation(DeviceActivator owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption.
        this.label |= 0x80000000;
        // The method takes only the continuation, so this object's fields are all the state handed
        // back on resumption.
        return this.owner.startEtpRegistrationFlow(this);
    }
}
