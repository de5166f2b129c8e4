/*
 * Wraps the two shared ComposeRowRenderer instances in ComposableLambdaImpl holders once, at class
 * load. lambda236653980 holds EMPTY_CONTENT (kind 0, the text row), and lambdaNeg1424358619 holds
 * DIVIDER_CONTENT (kind 1).
 */
package app.ui.compose;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda236653980;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambdaNeg1424358619;

    static {
        ComposeRowRenderer empty = ComposeRowRenderer.EMPTY_CONTENT;
        lambda236653980 = new androidx.compose.runtime.internal.ComposableLambdaImpl(236653980, false, empty);
        ComposeRowRenderer divider = ComposeRowRenderer.DIVIDER_CONTENT;
        lambdaNeg1424358619 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1424358619, false, divider);
    }
}
