/**
 * Stand-in for androidx.appcompat.widget.ResourceManagerInternal as AppCompatDrawableManager holds
 * it (see n.t_2). Hands on to it: d(context, resId, failIfNotKnown) is its package-private
 * getDrawable(context, resId, failIfNotKnown).
 */
package n;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class u_2 {
    public final ResourceManagerInternal resourceManager;

    u_2(ResourceManagerInternal resourceManager) {
        this.resourceManager = resourceManager;
    }

    /** {@code getDrawable(context, resId, failIfNotKnown)}. */
    public Drawable d(Context context, int resId, boolean failIfNotKnown) {
        try {
            Method method = ResourceManagerInternal.class.getDeclaredMethod("getDrawable", Context.class, int.class, boolean.class);
            method.setAccessible(true);
            return (Drawable) method.invoke(resourceManager, context, resId, failIfNotKnown);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            // An Error thrown by getDrawable comes out here wrapped in an IllegalStateException,
            // whereas a direct call to the real method would throw the Error unchanged.
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ResourceManagerInternal.getDrawable", e);
        }
    }
}
