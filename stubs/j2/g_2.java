package j2;

import android.content.Context;

import androidx.work.impl.utils.PackageManagerHelper;

/**
 * Stand-in under the decompiler's name j2.g_2: WorkManager's
 * androidx.work.impl.utils.PackageManagerHelper. Hands on to it; a stand-in class of
 * workproxy.ConstraintProxy is first resolved to the WorkManager receiver it names.
 */
public final class g_2 {
    private g_2() {
    }

    /** PackageManagerHelper.setComponentEnabled(context, klass, enabled). */
    public static void a(Context context, Class<?> klass, boolean enabled) {
        Class<?> component = klass;
        if (klass.getEnclosingClass() == workproxy.ConstraintProxy.class) {
            try {
                component = workproxy.ConstraintProxy.real(klass);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        PackageManagerHelper.setComponentEnabled(context, component, enabled);
    }
}
