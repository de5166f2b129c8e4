/*
 * Holds the suspension state for InventoryRepository.loadInventory. The reference fields keep
 * values across suspension points, label records the resume point, and invokeSuspend stores the
 * resumed result and re-enters loadInventory with this same object.
 */
package app.coroutine;

import app.ztc.model.ConnectionInfo;
import app.ztc.model.ConnectionState;
import app.ztc.model.Settings2;

import galreria.ActivationProfile;

import inventory.InventoryRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public InventoryRepository flowCollector;
    public ActivationProfile sharedFlow;
    public ConnectionInfo stateFlow;
    public ConnectionState value;
    public Settings2 key;
    public Object result;
    public final InventoryRepository owner;
    public int label;

    public ContextContinuation(InventoryRepository inventoryRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = inventoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the marker Kotlin suspend functions check to tell a resumed
        // call from a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadInventory(this);
    }
}
