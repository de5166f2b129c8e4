/*
 * Holds the suspended state of InventoryUploader.upload: the uploader reference, the resumed value
 * and the label.
 */
package app.auth2;

public final class TokenContinuation extends W5.c_2 {

    public InventoryUploader uploader;

    public Object result;
    public int label;
    public final InventoryUploader store;

    public TokenContinuation(InventoryUploader inventoryUploader, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.store = inventoryUploader;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets label's top bit and keeps the lower bits, then calls upload again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.store.upload(this);
    }
}
