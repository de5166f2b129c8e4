/*
 * Answers a view's scroll capture search for Compose content. It collects candidates from the
 * semantics tree, sorts them, and wraps the chosen one in a ScrollCaptureTarget. The target's
 * callback is a LanreVanCallbackHandler running in a scope built from the given coroutine context.
 * hasCandidates is a snapshot state that starts as false and is passed to each handler.
 */
package lanrevan;

import B0.e0_2;

import I0.p_2;

import R.S_2;
import R.f0_2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;
import android.view.View;

import java.util.function.Consumer;

import app.graphics.F_2;

import p6.B_2;

import z0.T_2;

public final class LanreVanDispatcher {
    public final f0_2 hasCandidates = R.d_2.K(Boolean.FALSE, S_2.i);

    public final void onLanreVanSearch(View view, p_2 semanticsOwner, kotlin.coroutines.CoroutineContext coroutineContext, Consumer<ScrollCaptureTarget> consumer) {
        // Starts with capacity 16 and grows as t4.c_2.I adds candidates through the add reference.
        T.e_2 candidates = new T.e_2(new LanreVanCandidate[16]);
        t4.c_2.I(semanticsOwner.a(), 0, new ListAddFunctionReference(1, 8, T.e_2.class, candidates, "add", "add(Ljava/lang/Object;)Z"));
        d6.c_2[] selectors = new d6.c_2[]{LanreVanFunction.VALUE_ONE, LanreVanFunction.VALUE_TWO};

        // The selectors are applied in order, with depth before viewport height.
        candidates.q(new S5.a_2(selectors));
        // The last candidate after sorting by depth and viewport height is used
        LanreVanCandidate candidate = candidates.l() ? null : (LanreVanCandidate) candidates.b[candidates.f - 1];
        if (candidate != null) {
            kotlinx.coroutines.CoroutineScope scope = B_2.a(coroutineContext);
            LanreVanCallbackHandler handler = new LanreVanCallbackHandler(candidate.node, candidate.viewportBounds, scope, this);
            e0_2 coords = candidate.coordinates;
            j0.d_2 boundsInRoot = T_2.f(coords).T(coords, true);
            long point = t0.c_2.e(candidate.viewportBounds.a, candidate.viewportBounds.b);
            Rect scrollableRect = F_2.s(t4.c_2.C(boundsInRoot));
            // The upper 32 bits of point give x, and the lower 32 bits give y.
            Point positionInWindow = new Point((int) (point >> 32), (int) (point & 4294967295L));

            ScrollCaptureTarget target = new ScrollCaptureTarget(view, scrollableRect, positionInWindow, handler);
            // The scroll bounds are the viewport rectangle, while the target rectangle comes from
            // the node's bounds in the root.
            target.setScrollBounds(F_2.s(candidate.viewportBounds));
            consumer.accept(target);
        }
    }
}
