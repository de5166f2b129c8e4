package i2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import net.openid.appauth.Preconditions;

/**
 * Stand-in under the decompiler's name i2.e_2, a class into which R8 merged static helpers of
 * several libraries. Each member names the real one it hands on to. (Members used only by other
 * packages' files, such as the coroutine-context helpers, are added by their owners.)
 */
public final class e_2 {
    private e_2() {
    }

    /** androidx.compose.ui.res.stringResource(id). */
    public static String U(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** net.openid.appauth.Preconditions.checkNotNull(reference, errorMessage). */
    public static <T> T p(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** net.openid.appauth.Preconditions.checkNotEmpty(value, errorMessage). */
    public static String o(String value, Object errorMessage) {
        return Preconditions.checkNotEmpty(value, errorMessage);
    }

    /** net.openid.appauth.Preconditions.checkNullOrNotEmpty(value, errorMessage). */
    public static String q(String value, Object errorMessage) {
        return Preconditions.checkNullOrNotEmpty(value, errorMessage);
    }

    /** kotlin.coroutines.CoroutineContext.plus(context): context1 + context2. */
    public static kotlin.coroutines.CoroutineContext M(kotlin.coroutines.CoroutineContext context1, kotlin.coroutines.CoroutineContext context2) {
        return context1.plus(context2);
    }

    /** kotlin.coroutines.CoroutineContext.Element.get(key), the interface's default body. */
    public static <E extends kotlin.coroutines.CoroutineContext.Element> E E(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext.Key<E> key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    /** kotlin.coroutines.CoroutineContext.Element.minusKey(key), the interface's default body. */
    public static kotlin.coroutines.CoroutineContext J(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext.Key<?> key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }
}
