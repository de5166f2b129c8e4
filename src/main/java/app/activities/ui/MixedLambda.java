package app.activities.ui;

import activitylist.Checks;

import app.util.AppUtils;

import flow.FlowHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import model.ActivityEntry;

/**
 * Each kind selects a different two-argument body in invoke. Kind 1 produces item keys for lists
 * of ActivityEntry.
 */
public final class MixedLambda implements Function2 {
    public final int kind;

    /**
     * The first argument is ignored; only k is kept.
     */
    public MixedLambda(int unused, int k) {
        this.kind = k;
    }

    public MixedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object a, final Object b) {
        switch (this.kind) {
            case 0:
                // Casting b to Integer throws ClassCastException for any other type; its value is
                // not otherwise read.
                final R.p_2 composer = (R.p_2) a;
                ((Integer) b).getClass();
                AppUtils.SplashLogo(R.d_2.V(1), composer);
                return Unit.INSTANCE;
            case 1:
                ((Integer) a).intValue();
                final ActivityEntry activityEntry = (ActivityEntry) b;
                Intrinsics.checkNotNullParameter(activityEntry, "ao");
                // Throws if the entry is null. The key comes from the entry's activity, so two
                // entries with the same activity key get the same key.
                return activityEntry.activity.key;
            case 2:
                final R.p_2 composer2 = (R.p_2) a;
                ((Integer) b).getClass();
                FlowHelper.collectState(R.d_2.V(1), composer2);
                return Unit.INSTANCE;
            case 3:
                final R.p_2 composer3 = (R.p_2) a;
                ((Integer) b).getClass();
                Checks.verify(R.d_2.V(1), composer3);
                return Unit.INSTANCE;
            case 4:
                final String s = (String) a;
                final U5.f_2 coroutineElement = (U5.f_2) b;
                Intrinsics.checkNotNullParameter(s, "acc");
                Intrinsics.checkNotNullParameter(coroutineElement, "element");
                // Joins elements with ", ". Acc "" with element X gives "X"; acc "X" with element
                // Y gives "X, Y".
                return (s.length() == 0) ? coroutineElement.toString() : (s + ", " + coroutineElement);
            default:
                // Folds the element into the accumulated context
                final U5.h coroutineContext = (U5.h) a;
                final U5.f_2 coroutineElement2 = (U5.f_2) b;
                Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                Intrinsics.checkNotNullParameter(coroutineElement2, "element");
                // The element's key is removed from acc first, so the new element replaces any
                // older one under that key. If only U5.i_2.b remains, the element is returned
                // alone.
                final U5.h minusKey = coroutineContext.c(coroutineElement2.getKey());
                final U5.i_2 emptyContext = U5.i_2.b;
                if (minusKey == emptyContext) {
                    return coroutineElement2;
                }
                // Whatever the rest holds under U5.d_2.b is pulled out and placed outermost, ahead
                // of the new element and the remainder.
                final U5.d_2 key = U5.d_2.b;
                final U5.e_2 minusKey2 = (U5.e_2) minusKey.m(key);
                if (minusKey2 == null) {
                    return new U5.b_2(coroutineElement2, minusKey);
                }
                final U5.h minusKey3 = minusKey.c(key);
                if (minusKey3 == emptyContext) {
                    return new U5.b_2(minusKey2, coroutineElement2);
                }
                return new U5.b_2(minusKey2, new U5.b_2(coroutineElement2, minusKey3));
        }
    }
}
