/**
 * Stand-in under the decompiler's name: androidx.security.crypto.MasterKeys. a is its key
 * generation lock (private in the library, read from it), so the files' key check and generation
 * exclude MasterKeys.getOrCreate as the library's own does.
 */
package R1;

import androidx.security.crypto.MasterKeys;

import java.lang.reflect.Field;

public final class c_2 {
    /** {@code MasterKeys.sLock}. */
    public static final Object a = lock();

    private c_2() {
    }

    private static Object lock() {
        try {
            Field field = MasterKeys.class.getDeclaredField("sLock");
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MasterKeys.sLock", e);
        }
    }
}
