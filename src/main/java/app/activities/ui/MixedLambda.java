/*
 * Packs six unrelated two-argument functions behind one kind switch. Three are render calls that
 * pass a composer from the first argument and R.d_2.V(1). One is a key selector that returns an
 * entry's activity key. One is a joiner that builds a comma-separated description of coroutine
 * context elements. The last is the fold that merges one context element into an accumulated
 * context.
 */
package app.activities.ui;

import activitylist.Checks;

import app.util.AppUtils;

import flow.FlowHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import model.ActivityEntry;

public final class MixedLambda implements Function2 {
    public final int kind;

    /**
     * The first argument is ignored; only k sets the kind.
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
                final R.p_2 composer = R.p_2.of(a);
                ((Integer) b).getClass();
                AppUtils.SplashLogo(R.d_2.V(1), composer);
                return Unit.INSTANCE;
            case 1:
                ((Integer) a).intValue();
                final ActivityEntry activityEntry = (ActivityEntry) b;
                Intrinsics.checkNotNullParameter(activityEntry, "ao");
                // ListBuilderFunction uses this as the lazy-list key for each entry; the Integer
                // first argument is cast and dropped.
                return activityEntry.activity.key;
            case 2:
                final R.p_2 composer2 = R.p_2.of(a);
                ((Integer) b).getClass();
                FlowHelper.collectState(R.d_2.V(1), composer2);
                return Unit.INSTANCE;
            case 3:
                final R.p_2 composer3 = R.p_2.of(a);
                ((Integer) b).getClass();
                Checks.verify(R.d_2.V(1), composer3);
                return Unit.INSTANCE;
            case 4:
                final String s = (String) a;
                final kotlin.coroutines.CoroutineContext.Element coroutineElement = (kotlin.coroutines.CoroutineContext.Element) b;
                Intrinsics.checkNotNullParameter(s, "acc");
                Intrinsics.checkNotNullParameter(coroutineElement, "element");
                // Example: an accumulator with no characters and element E gives E's string, while
                // accumulator "A" with E gives "A, E".
                return (s.length() == 0) ? coroutineElement.toString() : (s + ", " + coroutineElement);
            default:
                // Folds the element into the accumulated context
                final kotlin.coroutines.CoroutineContext coroutineContext = (kotlin.coroutines.CoroutineContext) a;
                final kotlin.coroutines.CoroutineContext.Element coroutineElement2 = (kotlin.coroutines.CoroutineContext.Element) b;
                Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                Intrinsics.checkNotNullParameter(coroutineElement2, "element");
                // Removing the element's key first means an existing element with that key is
                // replaced, not duplicated.
                final kotlin.coroutines.CoroutineContext minusKey = coroutineContext.minusKey(coroutineElement2.getKey());
                final kotlin.coroutines.EmptyCoroutineContext emptyContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                // If the accumulator held nothing, or only an element with the same key, the
                // element alone is the result.
                if (minusKey == emptyContext) {
                    return coroutineElement2;
                }
                final kotlin.coroutines.ContinuationInterceptor.Key key = kotlin.coroutines.ContinuationInterceptor.Key;
                final kotlin.coroutines.ContinuationInterceptor minusKey2 = (kotlin.coroutines.ContinuationInterceptor) minusKey.get(key);
                // With no ContinuationInterceptor left, the element is simply appended.
                if (minusKey2 == null) {
                    return new kotlin.coroutines.CombinedContext(minusKey, coroutineElement2);
                }
                final kotlin.coroutines.CoroutineContext minusKey3 = minusKey.minusKey(key);
                if (minusKey3 == emptyContext) {
                    return new kotlin.coroutines.CombinedContext(coroutineElement2, minusKey2);
                }
                // Whenever an interceptor is present it is kept last. Example: an accumulator
                // holding a job and an interceptor, plus a name element, gives ((job, name),
                // interceptor).
                return new kotlin.coroutines.CombinedContext(new kotlin.coroutines.CombinedContext(minusKey3, coroutineElement2), minusKey2);
        }
    }
}
