/*
 * Two fixed lazy-list item bodies chosen by kind. Kind 0 draws text from a string resource,
 * colored and styled from theme values read through composer.k. Any other kind passes a modifier
 * built with 8 to A.d_2.a. EMPTY_CONTENT and DIVIDER_CONTENT are the two shared instances, and
 * ComposableSingletons wraps each in a ComposableLambdaImpl.
 */
package app.ui.compose;

import androidx.compose.ui.text.TextStyle;

import O.D1;

import O.K1_2;

import O.L1_2;

import O.q_2;

import O.s_2;

import kotlin.Unit;

import R.p_2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import e6.Intrinsics;

import A.d_2;

import V0.g_2;

public final class ComposeRowRenderer implements Function3 {
    public static final ComposeRowRenderer EMPTY_CONTENT = new ComposeRowRenderer(0);
    public static final ComposeRowRenderer DIVIDER_CONTENT = new ComposeRowRenderer(1);
    public final int kind;

    public ComposeRowRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                    p_2 composer = p_2.of(composerArg);
                    int intValue = ((Number) changedArg).intValue();
                    Intrinsics.f(scope, "$this$item");
                    // When bit 0x10 is set, bit 0x01 is clear and composer.x() is true,
                    // composer.L() runs instead of the text. Changed 16 can take that path; 17
                    // cannot.
                    if ((intValue & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        long color = O.q_2.of(composer.k(s_2.a)).o;
                        Modifier modifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.a, 0.0F, 40, 0.0F, 0.0F, 13);
                        // The color comes from the o member of the O.q_2 value and the style from
                        // the d member of the O.K1_2 value. Both are read on every run of the
                        // body.
                        TextStyle style = O.K1_2.of(composer.k(L1_2.a)).d;
                        D1.b(i2.e_2.U(2131755038, composer), modifier, color, 0L, 0L, new g_2(3), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65016);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                    p_2 composer = p_2.of(composerArg);
                    int intValue = ((Number) changedArg).intValue();
                    Intrinsics.f(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        // Kind 1 reads no theme values; its only input is the 8 passed to c_2.b on
                        // d0.l_2.a.
                        d_2.a(composer, androidx.compose.foundation.layout.c_2.b(d0.l_2.a, 8));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
