/*
 * Builds a fresh service object on each produce call, chosen by selector. Selector 0 and any
 * unlisted value give a coroutine scope backed by a supervisor job; 7 gives Unit; 8, 9, 10, 11, 14
 * and 15 give date-time formatters; 12 gives an RSA KeyPairGenerator; 13 gives a scheduled
 * executor. Any throwable is rethrown unchanged through sneakyThrow.
 */
package app.tunnel;


import kotlin.Unit;


import functions.Producer;

import java.security.KeyPairGenerator;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.concurrent.Executors;

import scope.CoroutineLauncher;


public final class ServiceFactory implements Producer {
    public final int selector;

    public ServiceFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object produce() {
        try {
            switch (selector) {
                case 0:
                    return CoroutineLauncher.createScope(CoroutineLauncher.createSupervisorJob());
                case 7:
                    return Unit.INSTANCE;
                case 8:
                    return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT);
                case 9:
                    // The quoted 'Z' is a literal letter, not an offset, and no zone is attached,
                    // so formatted values must supply their own date and time fields.
                    DateTimeFormatter withZone = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    return withZone;
                case 10:
                    // Same layout as case 9, but hyphens replace the colons between hour, minute
                    // and second.
                    return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH-mm-ss.SSS'Z'");
                case 11:
                    return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT);
                case 12:
                    KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA");
                    // Fixes the key size, so generateKeyPair on the returned generator yields
                    // 4096-bit RSA keys.
                    instance.initialize(4096);
                    return instance;
                case 13:
                    // One-thread pool; the caller gets the only reference and is responsible for
                    // shutting it down.
                    return Executors.newScheduledThreadPool(1);
                case 14:
                    return DateTimeFormatter.ofPattern("MMM dd yyyy 'at' hh:mm:ss a");
                case 15:
                    return DateTimeFormatter.ofPattern("yyyy-MM-dd");
                default:
                    return CoroutineLauncher.createScope(CoroutineLauncher.createSupervisorJob());
            }
        } catch (Throwable thrown) {
            // Catching Throwable sends checked exceptions, runtime exceptions and errors alike
            // through sneakyThrow, which throws them without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from KeyPairGenerator.getInstance) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates with its own
        // type.
        throw (T) thrown;
    }
}
