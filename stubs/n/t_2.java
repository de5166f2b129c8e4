/**
 * Stand-in under the decompiler's name: androidx.appcompat.widget.AppCompatDrawableManager. Hands on
 * to it: a() is get() (one wrapper per manager, so callers that lock it share the lock), field a is
 * its resource manager (mResourceManager, private in appcompat, read from the real manager).
 */
package n;

import androidx.appcompat.widget.AppCompatDrawableManager;

import java.lang.reflect.Field;

public final class t_2 {
    private static t_2 instance;

    public final AppCompatDrawableManager manager;
    /** {@code mResourceManager}. */
    public final u_2 a;

    private t_2(AppCompatDrawableManager manager) {
        this.manager = manager;
        try {
            Field field = AppCompatDrawableManager.class.getDeclaredField("mResourceManager");
            field.setAccessible(true);
            this.a = new u_2((androidx.appcompat.widget.ResourceManagerInternal) field.get(manager));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppCompatDrawableManager.mResourceManager", e);
        }
    }

    /** {@code AppCompatDrawableManager.get()}. */
    public static synchronized t_2 a() {
        AppCompatDrawableManager manager = AppCompatDrawableManager.get();
        if (instance == null || instance.manager != manager) {
            instance = new t_2(manager);
        }
        return instance;
    }
}
