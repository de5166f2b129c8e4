package app.activities.ui;

import app.ui.compose.ComposableSingletons;
import app.ui.compose.PlaceholderComposables;

/**
 * The shared contents that the Activity screen's pieces (ListBuilderFunction, RenderLambda) name
 * under this holder: the same singletons the build's other pieces use for these roles.
 */
public abstract class HistoryPreviewComposables {
    /** The empty list's content (ComposableSingletons' empty content, as the alerts list and ScreenHelperB show it). */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl textContent = ComposableSingletons.lambda236653980;
    /** The list's footer (ComposableSingletons' divider content, as the alerts list ends). */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl spacerContent = ComposableSingletons.lambdaNeg1424358619;
    /** A tab strip background's content: nothing (PlaceholderComposables, as ComposableColumnContent draws it). */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl emptyContent = PlaceholderComposables.lambda1957211042;
}
