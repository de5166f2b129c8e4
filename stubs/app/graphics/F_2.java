package app.graphics;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/**
 * Stand-in under the decompiler's name app.graphics.F_2 for androidx.compose.ui.graphics
 * .RectangleShapeKt: a is RectangleShape (the shape of a tab strip's background).
 */
public final class F_2 {
    private F_2() {
    }

    /** RectangleShape. */
    public static final Shape a = RectangleShapeKt.getRectangleShape();
}
