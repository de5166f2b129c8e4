package A;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

/**
 * Stand-in under the decompiler's name: androidx.compose.foundation.layout.WindowInsetsHolder.
 * Wraps the real holder; its fields, renamed in declaration order, are read from it (k is
 * safeDrawing); v is the holder's real view map.
 */
public final class i0_2 {
    public static final WeakHashMap v = viewMap();
    public final WindowInsetsHolder holder;
    public final WindowInsets k;

    /** WindowInsetsHolder's own (private) map of holders by view. */
    private static WeakHashMap viewMap() {
        try {
            Field field = WindowInsetsHolder.class.getDeclaredField("viewMap");
            field.setAccessible(true);
            return (WeakHashMap) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("WindowInsetsHolder.viewMap not found", e);
        }
    }

    public i0_2(WindowInsetsHolder holder) {
        this.holder = holder;
        this.k = holder.getSafeDrawing();
    }
}
