/*
 * Holds shared tracker settings, a log tag made by u_2.f and a fixed 1000 ms delay, and starts
 * tracking: trackConstraints creates a job, builds a scope from the dispatcher and that job,
 * launches an AppComponent coroutine for the work spec and listener in it, and returns the job.
 */
package constraints;

import Z1.u_2;

import e6.j_2;

import app.hostnames.n_2;

import p6.B_2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ConstraintsTracking {
    public static final String tag;

    public static final long delayMs;

    static {
        String tagWithPrefix = u_2.f("WorkConstraintsTracker");
        j_2.e(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        tag = tagWithPrefix;
        delayMs = 1000L;
    }

    /**
     * Launches the tracking coroutine for the work spec on the given dispatcher and returns its job.
     */
    public static final CompletableJob trackConstraints(D6.c_2 headerList, n_2 workSpec, CoroutineDispatcher dispatcher, final ConstraintsListener listener) {
        j_2.f(headerList, "<this>");
        j_2.f(dispatcher, "dispatcher");
        j_2.f(listener, "listener");
        // The caller gets this same job back, which is also part of the scope the coroutine runs
        // in.
        CompletableJob completableJob = B_2.b();

        B_2.v(B_2.a(i2.e_2.M(dispatcher, completableJob)), null, 0, new AppComponent(headerList, workSpec, listener, null), 3);


        return completableJob;
    }
}
