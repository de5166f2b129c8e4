/*
 * Holds the suspended state of OverlayStore.load: the store reference, the resumed value and the
 * label.
 */
package app.auth2;

import overlay.OverlayStore;

public final class ProviderContinuation extends W5.c_2 {

    public OverlayStore overlayStore;

    public Object result;
    public int label;
    public final OverlayStore store;

    public ProviderContinuation(OverlayStore overlayStore, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.store = overlayStore;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets label's top bit and keeps the lower bits, then calls load again with this object as
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.load(this);
    }
}
