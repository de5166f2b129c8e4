package app.eaa.signal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.hostnames.HostnameSyncer;

import java.util.List;

/**
 * Suspension state for HostnameSyncer.updateHostnames; items and store keep values needed after a
 * suspension.
 */
public final class ProfileContinuation extends ContinuationImpl {
    public int label;
    public List items;
    public Object result;
    public HostnameSyncer store;
    public final HostnameSyncer owner;

    public ProfileContinuation(HostnameSyncer hostnamesyncer, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        owner = hostnamesyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // updateHostnames is re-entered with a null list, so the list has to be carried in items.
        label |= 0x80000000;
        return owner.updateHostnames(null, this);
    }
}
