package app.activation;

import lang.Failure;

import lang.RequiresOptIn;

import state.MutableStateImpl;
import state.State;

import androidx.lifecycle.y_2;

import app.util3.ComposeUtils;

import intrinsics.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Looks up the Compose lifecycle-owner local by reflection at class load, so a missing or changed
 * getter falls back instead of failing.
 */
public abstract class LifecycleOwnerHolder {
    public static final State lifecycleOwner;

    static {
        Object result = null;
        try {
            ClassLoader classLoader = y_2.class.getClassLoader();
            Intrinsics.checkNotNull(classLoader);
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner");
            Annotation[] annotations = method.getAnnotations();
            int length = annotations.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    // An annotated getter is not used; otherwise look at the next annotation
                    if (!(annotations[i] instanceof RequiresOptIn)) {
                        i++;
                        continue;
                    }
                } else {
                    // Static getter, so it is invoked with no receiver; a result that is not a
                    // State is discarded.
                    Object invoke = method.invoke(null);
                    if (invoke instanceof State) {
                        result = (State) invoke;
                        break;
                    }
                }
                result = null;
                break;
            }
        } catch (Throwable e) {
            result = ComposeUtils.wrapFailure(e);
        }

        // A wrapped failure or null is replaced by a new state whose default throws when read.
        State stateX = (State) (result instanceof Failure ? null : result);
        if (stateX == null) {
            LocalLifecycleOwnerDefault defaultProducer = LocalLifecycleOwnerDefault.INSTANCE;
            stateX = new MutableStateImpl(defaultProducer);
        }
        lifecycleOwner = stateX;
    }
}
