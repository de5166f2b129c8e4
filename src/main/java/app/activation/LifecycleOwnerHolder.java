/*
 * Resolves, once at class initialization, the CompositionLocal that supplies the lifecycle owner,
 * and publishes it in lifecycleOwner. It loads the Compose UI locals class through the class
 * loader of LifecycleOwner and calls its static getLocalLifecycleOwner getter by reflection. If
 * that getter carries kotlin.Deprecated or returns anything other than a
 * ProvidableCompositionLocal, the field gets a new static CompositionLocal instead, whose default
 * producer throws.
 */
package app.activation;

import kotlin.Result.Failure;

import kotlin.RequiresOptIn;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.lifecycle.LifecycleOwner;

import app.util3.ComposeUtils;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class LifecycleOwnerHolder {
    /**
     * Never null after initialization: it holds either the local returned by the getter or the
     * fallback built below.
     */
    public static final ProvidableCompositionLocal lifecycleOwner;

    static {
        // Ends up as the resolved local, as null, or as whatever ComposeUtils.wrapFailure returns
        // for a caught throwable.
        Object result = null;
        try {
            ClassLoader classLoader = LifecycleOwner.class.getClassLoader();
            Intrinsics.checkNotNull(classLoader);
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner");
            Annotation[] annotations = method.getAnnotations();
            int length = annotations.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    // An annotated getter is not used; otherwise look at the next annotation
                    if (!(annotations[i] instanceof kotlin.Deprecated)) {
                        i++;
                        continue;
                    }
                } else {
                    // Reached only after every annotation was checked without finding Deprecated;
                    // the receiver is null because the getter is static.
                    Object invoke = method.invoke(null);
                    if (invoke instanceof ProvidableCompositionLocal) {
                        result = (ProvidableCompositionLocal) invoke;
                        break;
                    }
                }
                // Reached when Deprecated is present or the invoked value is not a
                // ProvidableCompositionLocal; both lead to the fallback.
                result = null;
                break;
            }
        } catch (Throwable e) {
            result = ComposeUtils.wrapFailure(e);
        }

        // A Failure result counts as null here, so exceptions from loading or invoking also select
        // the fallback.
        ProvidableCompositionLocal stateX = (ProvidableCompositionLocal) (result instanceof Failure ? null : result);
        if (stateX == null) {
            LocalLifecycleOwnerDefault defaultProducer = LocalLifecycleOwnerDefault.INSTANCE;
            stateX = CompositionLocalKt.staticCompositionLocalOf(defaultProducer);
        }
        lifecycleOwner = stateX;
    }
}
