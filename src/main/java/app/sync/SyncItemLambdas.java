/*
 * Holds one ComposableLambdaImpl per SyncItemContent kind. Each is built once when the class
 * loads, with a fixed key and false as its second argument, so every list build reuses the same
 * objects.
 */
package app.sync;

public abstract class SyncItemLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ITEM_0 = new androidx.compose.runtime.internal.ComposableLambdaImpl(591025142, false, SyncItemContent.ITEM_0);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ITEM_1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-934196997, false, SyncItemContent.ITEM_1);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ITEM_2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-121078295, false, SyncItemContent.ITEM_2);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ITEM_3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1209688988, false, SyncItemContent.ITEM_3);
    /**
     * ITEM_4 wraps kind 4, which takes SyncItemContent's default text branch.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ITEM_4 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1714801114, false, SyncItemContent.ITEM_4);
}
