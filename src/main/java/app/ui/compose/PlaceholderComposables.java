/*
 * Wraps the shared EmptyComposable once, at class load, so ComposableColumnContent can pass
 * content that draws nothing.
 */
package app.ui.compose;

public abstract class PlaceholderComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda1957211042;

    static {
        EmptyComposable instance = EmptyComposable.INSTANCE;
        lambda1957211042 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1957211042, false, instance);
    }
}
