/**
 * Stand-in under the decompiler's name: androidx.work.PeriodicWorkRequest.Builder. Hands on to it.
 * The real builder is final, so this holds one: field b is the builder's WorkSpec (the request
 * being built), b() is build() and l() is clearNextScheduleTimeOverride().
 */
package Z1;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.TimeUnit;

public final class w_2 {
    public final PeriodicWorkRequest.Builder builder;
    /** The WorkSpec of the request being built. */
    public final WorkSpec b;

    /** {@code new PeriodicWorkRequest.Builder(workerClass, repeatInterval, repeatIntervalTimeUnit)}. */
    public w_2(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
        this.builder = new PeriodicWorkRequest.Builder(workerClass, repeatInterval, repeatIntervalTimeUnit);
        this.b = builder.getWorkSpec$work_runtime_release();
    }

    /** {@code clearNextScheduleTimeOverride()}. */
    public final w_2 l() {
        builder.clearNextScheduleTimeOverride();
        return this;
    }

    /** {@code build()}. */
    public final PeriodicWorkRequest b() {
        return builder.build();
    }
}
