/*
 * A Compose modifier node that passes pointer input to a delegate node and lays out its child with
 * handwriting padding. It records focus from focus-state changes. It forwards w and d0 calls to
 * the delegate, which is created and registered in the constructor.
 */
package handwriting;

import B0.m_2;
import B0.r0_2;
import B0.y_2;

import Q5.v_2;

import b7.k;

import i0.q_2;

import app.input.A_2;
import app.input.h;
import app.input.i_2;
import app.input.u_2;

import z0.C_2;
import z0.E_2;
import z0.F_2;
import z0.M_2;

public final class HandwritingModifierNode extends m_2 implements y_2, r0_2, i0.c_2 {
    public d6.a_2 onEvent;
    public boolean focused;
    /**
     * Registered once through E0, and then receives the forwarded pointer calls.
     */
    public final A_2 delegate;

    public HandwritingModifierNode(d6.a_2 onEvent) {
        this.onEvent = onEvent;
        ClientConfig pointerHandler = new ClientConfig(this, null);
        h unused = u_2.a;
        A_2 pointerInput = new A_2(null, null, pointerHandler);
        this.E0(pointerInput);
        this.delegate = pointerInput;
    }

    @Override
    public final void L(q_2 focusState) {
        // Holds the latest focus flag reported by the focus state.
        this.focused = focusState.a();
    }

    @Override
    public final E_2 b(F_2 measureScope, C_2 measurable, long constraints) {
        int verticalPadding = measureScope.O(androidx.compose.foundation.text.handwriting.a_2.a);
        int horizontalPadding = measureScope.O(androidx.compose.foundation.text.handwriting.a_2.b);
        int totalHorizontalPadding = 2 * horizontalPadding;
        int totalVerticalPadding = 2 * verticalPadding;
        // Each padding is applied to both sides, so the child's constraints are adjusted by twice
        // its value.
        long paddedConstraints = k.I(constraints, totalHorizontalPadding, totalVerticalPadding);
        M_2 placeable = measurable.b(paddedConstraints);
        // For example, a 100 by 60 child with horizontal padding 4 and vertical padding 6 is
        // reported as 92 by 48.
        int height = placeable.e - totalVerticalPadding;
        int width = placeable.b - totalHorizontalPadding;
        // The child is placed offset by the single horizontal and vertical padding values.
        A.E_2 placement = new A.E_2(placeable, horizontalPadding, verticalPadding, 1);
        return measureScope.r0(width, height, v_2.b, placement);
    }

    @Override
    public final void w(h pointerEvent, i_2 pass, long bounds) {
        this.delegate.w(pointerEvent, pass, bounds);
    }

    @Override
    public final void d0() {
        this.delegate.d0();
    }
}
