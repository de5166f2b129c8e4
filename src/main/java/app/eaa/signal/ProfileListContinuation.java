package app.eaa.signal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.hostnames.HostnameSyncer;

import java.util.List;

/**
 * Suspension state for HostnameSyncer.addHostnames; items and store keep the list and the syncer
 * across suspension.
 */
public final class ProfileListContinuation extends ContinuationImpl {
    public int label;
    public List items;
    public Object result;
    public HostnameSyncer store;
    public final HostnameSyncer owner;

    public ProfileListContinuation(HostnameSyncer hostnamesyncer, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        owner = hostnamesyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Resumption calls the static addHostnames with a null list, so the list must already be
        // saved in items.
        label |= 0x80000000;
        return HostnameSyncer.addHostnames(owner, null, this);
    }
}
