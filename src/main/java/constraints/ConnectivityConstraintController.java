/*
 * Treats a work spec as network-constrained when its nested j.b.a value is non-null, and supplies
 * constraint state as a flow that b0_2.f builds from a TrackConstraintsJob holding the constraints
 * and this controller.
 */
package constraints;

import android.net.ConnectivityManager;

import e6.j_2;

import app.hostnames.n_2;

import s6.b0_2;

public final class ConnectivityConstraintController implements f2.e_2 {
    public final ConnectivityManager connectivityManager;

    public final long delayMs;

    public ConnectivityConstraintController(ConnectivityManager connectivityManager) {
        // The delay is read from ConstraintsTracking (1000 ms) once, at construction.
        long delayMs = ConstraintsTracking.delayMs;
        this.connectivityManager = connectivityManager;
        this.delayMs = delayMs;
    }

    @Override
    public final boolean a(n_2 workSpec) {
        j_2.f(workSpec, "workSpec");
        return workSpec.j.b.a != null;
    }

    @Override
    public final boolean b(n_2 workSpec) {
        // b throws for any spec that a accepts and returns false for every other spec, so it never
        // reports a constraint.
        if (a(workSpec)) {
            throw new IllegalStateException("isCurrentlyConstrained() must never be called on" +
                    "NetworkRequestConstraintController. isCurrentlyConstrained() is called only " +
                    "on older platforms where NetworkRequest isn't supported");
        }
        return false;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow c(androidx.work.Constraints constraints) {
        j_2.f(constraints, "constraints");
        return b0_2.f(new TrackConstraintsJob(constraints, this, null));
    }
}
