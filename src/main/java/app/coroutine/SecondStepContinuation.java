/*
 * Holds the suspension state for DeviceActivator.activateEtpCertificate. On resume it stores the
 * result, sets the sign bit of label and calls that method again with a null first argument and
 * this object.
 */
package app.coroutine;

import app.activation2.DeviceActivator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    public Object second;
    public Object result;
    public final DeviceActivator step;
    public int label;
    public DeviceActivator stepOwner;

    public SecondStepContinuation(DeviceActivator step, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.step.activateEtpCertificate(null, this);
    }
}
