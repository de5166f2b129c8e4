/**
 * Stand-in under the decompiler's name a.a_2, a class into which R8 merged static helpers of
 * several libraries. Each hands on to the real one: w is AppAuth's
 * AdditionalParamsProcessor.checkAdditionalParams(params, builtInParams) (package-private there),
 * which refuses parameters that the request sets itself and gives the checked map; f0 is
 * kotlin.time's Int.toDuration(unit) (the Duration as its raw Long).
 */
package a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public final class a_2 {
    private a_2() {
    }

    /** {@code AdditionalParamsProcessor.checkAdditionalParams(params, builtInParams)}. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> w(Map params, Set builtInParams) {
        try {
            Method method = Class.forName("net.openid.appauth.AdditionalParamsProcessor")
                    .getDeclaredMethod("checkAdditionalParams", Map.class, Set.class);
            method.setAccessible(true);
            return (Map<String, String>) method.invoke(null, params, builtInParams);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppAuth's AdditionalParamsProcessor.checkAdditionalParams", e);
        }
    }

    /** {@code value.toDuration(unit)}: the Duration as its raw Long. */
    public static long f0(int value, kotlin.time.DurationUnit unit) {
        return kotlin.time.DurationKt.toDuration(value, unit);
    }

    /** {@code kotlin.coroutines.intrinsics.createCoroutineUnintercepted(block, receiver, completion)}. */
    @SuppressWarnings("unchecked")
    public static kotlin.coroutines.Continuation A(Object receiver, kotlin.coroutines.Continuation completion, kotlin.jvm.functions.Function2 block) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /** {@code kotlin.coroutines.intrinsics.intercepted(continuation)}. */
    @SuppressWarnings("unchecked")
    public static kotlin.coroutines.Continuation Q(kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
}
