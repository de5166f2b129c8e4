package app.ui.compose;

/**
 * Each field wraps a shared ComposeRowRenderer once, at class load, with the number from its name
 * as the first argument.
 */
public abstract class ComposableSingletons {
    public static final Z.b_2 lambda236653980;
    public static final Z.b_2 lambdaNeg1424358619;

    static {
        ComposeRowRenderer empty = ComposeRowRenderer.EMPTY_CONTENT;
        lambda236653980 = new Z.b_2(236653980, false, empty);
        ComposeRowRenderer divider = ComposeRowRenderer.DIVIDER_CONTENT;
        lambdaNeg1424358619 = new Z.b_2(-1424358619, false, divider);
    }
}
