/*
 * Fixed lazy-list item bodies chosen by kind. Kinds 0, 1 and 3 draw ComposeUtils.SectionDivider,
 * kind 2 draws A.d_2.a with c_2.b(d0.l_2.a, 6), and every other kind draws a resource text padded
 * with 20 and 14. The five shared instances are wrapped by SyncItemLambdas, and
 * SyncLazyColumnContent places them between its rows. Each instance holds nothing but kind, so one
 * object per kind serves every use.
 */
package app.sync;

import O.D1;
import O.K1_2;
import O.L1_2;

import app.util3.ComposeUtils;

public final class SyncItemContent implements d6.f_2 {
    public final int kind;
    /**
     * Each kind has one instance; kind 4 matches no case label and takes the default branch.
     */
    public static final SyncItemContent ITEM_0 = new SyncItemContent(0);
    public static final SyncItemContent ITEM_1 = new SyncItemContent(1);
    public static final SyncItemContent ITEM_2 = new SyncItemContent(2);
    public static final SyncItemContent ITEM_3 = new SyncItemContent(3);
    public static final SyncItemContent ITEM_4 = new SyncItemContent(4);

    public SyncItemContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    R.p_2 composeRuntime = R.p_2.of(obj2);
                    int intValue = ((Number) obj3).intValue();
                    e6.j_2.f(itemScope, "$this$item");
                    // Skip when the inputs are unchanged and the composer allows skipping.
                    if ((intValue & 0x11) == 16 && composeRuntime.x()) {
                        composeRuntime.L();
                    } else {
                        ComposeUtils.SectionDivider(0, composeRuntime);
                    }
                    return P5.A_2.a;
                }
            case 1:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    R.p_2 composeRuntime = R.p_2.of(obj2);
                    int intValue = ((Number) obj3).intValue();
                    e6.j_2.f(itemScope, "$this$item");
                    // Same skip test as kind 0: intValue 48 masks to 16, so a skip is possible; 49
                    // masks to 17, so the divider is drawn.
                    if ((intValue & 0x11) == 16 && composeRuntime.x()) {
                        composeRuntime.L();
                    } else {
                        ComposeUtils.SectionDivider(0, composeRuntime);
                    }
                    return P5.A_2.a;
                }
            case 2:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    R.p_2 composeRuntime = R.p_2.of(obj2);
                    int intValue = ((Number) obj3).intValue();
                    e6.j_2.f(itemScope, "$this$item");
                    if ((intValue & 0x11) == 16 && composeRuntime.x()) {
                        composeRuntime.L();
                    } else {
                        // Kind 2 draws A.d_2.a instead of a divider. SyncLazyColumnContent adds it
                        // when etpFeatureAvailable is false, in place of the ETP row and the
                        // divider after it.
                        A.d_2.a(composeRuntime, androidx.compose.foundation.layout.c_2.b(d0.l_2.a, 6));
                    }
                    return P5.A_2.a;
                }
            case 3:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    R.p_2 composeRuntime = R.p_2.of(obj2);
                    int intValue = ((Number) obj3).intValue();
                    e6.j_2.f(itemScope, "$this$item");
                    if ((intValue & 0x11) == 16 && composeRuntime.x()) {
                        composeRuntime.L();
                    } else {
                        // Kind 3 is the item SyncLazyColumnContent adds after the remote-access
                        // row.
                        ComposeUtils.SectionDivider(0, composeRuntime);
                    }
                    return P5.A_2.a;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    R.p_2 composeRuntime = R.p_2.of(obj2);
                    int intValue = ((Number) obj3).intValue();
                    e6.j_2.f(itemScope, "$this$item");
                    if ((intValue & 0x11) == 16 && composeRuntime.x()) {
                        composeRuntime.L();
                    } else {
                        // The default branch is used when isEtpOnly is true. It shows the same
                        // resource text as SyncHeaderContent, padded from d0.l_2.a instead of
                        // fillElement, and passes 0L where the header passes textColor.
                        String stringResource = i2.e_2.U(2131755271, composeRuntime);
                        androidx.compose.ui.Modifier modifier = d0.l_2.a;
                        float f = 14;
                        float f2 = 20;
                        D1.b(stringResource, androidx.compose.foundation.layout.b_2.j(modifier, f2, f, f2, f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, O.K1_2.of(composeRuntime.k(L1_2.a)).k, composeRuntime, 0, 0, 65532);
                    }
                    return P5.A_2.a;
                }
        }
    }
}
