package app.view.compat;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in under a made-up readable name for androidx.core.view.WindowInsetsCompat.Impl (a
 * package-private class of androidx.core). Wraps the real mImpl of a WindowInsetsCompat and hands
 * each member on to the real package-private method by reflection.
 */
public final class InsetsSnapshotImpl {
    private final Object impl;

    InsetsSnapshotImpl(WindowInsetsCompat compat) {
        try {
            Field field = WindowInsetsCompat.class.getDeclaredField("mImpl");
            field.setAccessible(true);
            this.impl = field.get(compat);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void call(String name, Class<?> type, Object arg) {
        try {
            Method method = Class.forName("androidx.core.view.WindowInsetsCompat$Impl").getDeclaredMethod(name, type);
            method.setAccessible(true);
            method.invoke(impl, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WindowInsetsCompat.Impl.setRootWindowInsets(rootInsets). */
    public void setRootInsets(InsetsSnapshot rootInsets) {
        call("setRootWindowInsets", WindowInsetsCompat.class, rootInsets == null ? null : rootInsets.compat);
    }

    /** WindowInsetsCompat.Impl.copyRootViewBounds(rootView). */
    public void setRootView(View rootView) {
        call("copyRootViewBounds", View.class, rootView);
    }
}
