package app.sync;

/**
 * These are shared wrappers for the stateless item bodies. The per-call wrappers in
 * SyncLazyColumnContent pass true instead of false.
 */
public abstract class SyncItemLambdas {
    public static final Z.b_2 ITEM_0 = new Z.b_2(591025142, false, SyncItemContent.ITEM_0);
    public static final Z.b_2 ITEM_1 = new Z.b_2(-934196997, false, SyncItemContent.ITEM_1);
    public static final Z.b_2 ITEM_2 = new Z.b_2(-121078295, false, SyncItemContent.ITEM_2);
    public static final Z.b_2 ITEM_3 = new Z.b_2(-1209688988, false, SyncItemContent.ITEM_3);
    public static final Z.b_2 ITEM_4 = new Z.b_2(1714801114, false, SyncItemContent.ITEM_4);
}
