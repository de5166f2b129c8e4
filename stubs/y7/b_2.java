package y7;

import timber.log.Timber;

/**
 * Stand-in under the decompiler's name y7.b_2: timber.log.Timber.Forest (the type of y7.d_2.a).
 * It is a logging.LogSink (the made-up name of the same Forest) and adds the obfuscated names the
 * files call on y7.d_2.a; each hands on to Timber.Forest.
 */
public final class b_2 extends logging.LogSink {

    b_2() {
    }

    /**
     * Timber.Forest.d(message, args): the debug lines ("method(args)") the files log (R8 named
     * Timber.Tree's (String, Object...) methods in declaration order: v = a, d = b, i = c, w = d,
     * e = e; d and e are in logging.LogSink).
     */
    public void b(String message, Object... args) {
        Timber.Forest.d(message, args);
    }

    /** Timber.Forest.e(t): logs a caught exception (the level is read from the use, a catch). */
    public void c(Throwable t) {
        Timber.Forest.e(t);
    }

    /**
     * Timber.Forest.asTree(): the Forest's one no-argument member that changes nothing (read from
     * the only use, DnsRouting's branch for tagged answers without records, which ignores the
     * result; the other no-argument members would uproot the trees or only count them).
     */
    public Timber.Tree g() {
        return Timber.Forest.asTree();
    }
}
