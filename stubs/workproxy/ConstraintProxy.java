package workproxy;

/**
 * Stand-in for WorkManager's androidx.work.impl.background.systemalarm.ConstraintProxy, whose
 * nested receivers are package-private, so the decompiled ConstraintProxyUpdateReceiver copy in
 * app.dns.DnsUdpWorker (mode 0) cannot name them. Each nested class here names the receiver of the
 * same name; j2.g_2 (PackageManagerHelper) enables or disables the real one.
 */
public final class ConstraintProxy {
    private ConstraintProxy() {
    }

    /** The real class of the receiver this stand-in's nested class names. */
    public static Class<?> real(Class<?> standIn) throws ClassNotFoundException {
        return Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$" + standIn.getSimpleName());
    }

    public static final class BatteryNotLowProxy {
    }

    public static final class BatteryChargingProxy {
    }

    public static final class StorageNotLowProxy {
    }

    public static final class NetworkStateProxy {
    }
}
