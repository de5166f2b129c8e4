package coroutines;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/**
 * Stand-in under the made-up name coroutines.ServiceJob for kotlinx.coroutines.JobImpl, the job
 * that Job() makes, which the files construct directly: new ServiceJob(true) followed by
 * initParent(parent). Extends the real JobImpl, so it is a real CompletableJob.
 */
public final class ServiceJob extends JobImpl {
    /**
     * JobSupport(active): a JobImpl is always created active, which is what the files pass (true).
     */
    public ServiceJob(boolean active) {
        super(null);
    }

    /** Job.cancel(null): the name NetworkLossHandler calls (vpnJob.g0()). */
    public final void g0() {
        cancel(null);
    }

    /** JobSupport.initParentJob(parent). */
    public final void initParent(Job parent) {
        initParentJob(parent);
    }
}
