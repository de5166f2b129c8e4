/*
 * A node that serves scroll requests. bringIntoView wraps its arguments and a new B.n_2 in a
 * BringIntoViewCoroutine and hands that to B_2.g. findScrollTarget resolves a requested rectangle
 * only after p0 has marked the node attached.
 */
package app.viewport;

import B0.e0_2;
import B0.w0_2;
import B0.x_2;

import P5.A_2;

import d0.n_2;

import p6.B_2;

import y.k;

public final class BringIntoViewModifier extends n_2 implements ScrollRequester, x_2, w0_2 {
    public static final S4.c_2 DEFAULT_KEY = new S4.c_2(3);
    public k listener;
    /**
     * This is set to true only in p0 and never reset in this class, so findScrollTarget returns
     * null until p0 has run.
     */
    public boolean attached;

    @Override
    public final Object p() {
        return DEFAULT_KEY;
    }

    @Override
    public final boolean t0() {
        return false;
    }


    // Maps the requested rectangle into this node's coordinates, or null when it cannot be resolved.
    public static final j0.d_2 findScrollTarget(BringIntoViewModifier modifier, e0_2 coordinator, d6.a_2 producer) {

        if (!modifier.p || !modifier.attached) {

            return null;
        }

        e0_2 sel = B0.f_2.s(modifier);

        e0_2 rec = null;
        // The coordinator is used only when its N0() node reports p as true; otherwise the result
        // is null.
        if (coordinator.N0().p) {
            rec = coordinator;
        }
        if (rec == null) {
            return null;
        }

        j0.d_2 dRect = (j0.d_2) producer.b();
        if (dRect == null) {
            return null;
        }


        final j0.d_2 localRect = sel.T(rec, false);

        // The producer's rectangle goes through h with a value built from the a and b fields of
        // the rectangle that sel.T returned for rec.
        return dRect.h(w3.a_2.k(localRect.a, localRect.b));
    }


    @Override
    public final void p0(z0.n_2 coordinates) {

        attached = true;
    }

    @Override
    public final Object bringIntoView(e0_2 coordinator, d6.a_2 producer, kotlin.coroutines.Continuation continuation) {

        kotlin.Unit unit;
        Object obj;
        B.n_2 scrollState = new B.n_2(this, coordinator, producer);
        BringIntoViewCoroutine bringIntoViewCoroutine = new BringIntoViewCoroutine(this, coordinator, producer, scrollState, null);

        Object coroutineScope = B_2.g(bringIntoViewCoroutine, continuation);
        // Any result other than COROUTINE_SUSPENDED is replaced by A_2.a, so callers see either
        // the suspend marker or that single value.
        if (coroutineScope == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            obj = coroutineScope;
        } else {
            unit = A_2.a;
            obj = unit;
        }

        return obj;
    }
}
