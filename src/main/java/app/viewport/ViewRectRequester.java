/*
 * Serves scroll requests through the Android View found for the layout coordinates, and returns
 * A_2.a without suspending.
 */
package app.viewport;

import B0.e0_2;
import B0.l_2;

import P5.A_2;

import android.graphics.Rect;
import android.view.View;

public final class ViewRectRequester implements ScrollRequester {
    public final l_2 layoutCoordinates;

    public ViewRectRequester(l_2 layoutCoordinates) {
        this.layoutCoordinates = layoutCoordinates;
    }


    @Override
    public final Object bringIntoView(e0_2 coordinator, d6.a_2 producer, kotlin.coroutines.Continuation aContinuationImpl) {
        View viewD = B0.f_2.v(layoutCoordinates);

        e0_2 rec = coordinator;
        long l = rec.L(0L);
        j0.d_2 dRect = (j0.d_2) producer.b();
        j0.d_2 dRect2 = null;
        if (dRect != null) {
            // coordinator.L(0L) is computed even when the producer yields null, but it is used
            // only to pass a non-null rectangle through h.
            dRect2 = dRect.h(l);
        }
        if (dRect2 != null) {
            // Float edges are cast to int, which truncates toward zero, so 10.7 becomes 10; false
            // permits animated or delayed scrolling.
            viewD.requestRectangleOnScreen(new Rect((int) dRect2.a, (int) dRect2.b, (int) dRect2.c, (int) dRect2.d), false);
        }
        return A_2.a;
    }
}
