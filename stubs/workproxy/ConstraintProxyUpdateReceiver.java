package workproxy;

import java.lang.reflect.Field;

/**
 * Stand-in for WorkManager's androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver,
 * whose log tag is package-private: a is that tag, read from the real class.
 */
public final class ConstraintProxyUpdateReceiver {
    public static final String a = tag();

    private ConstraintProxyUpdateReceiver() {
    }

    private static String tag() {
        try {
            Field field = androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver.class.getDeclaredField("TAG");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
