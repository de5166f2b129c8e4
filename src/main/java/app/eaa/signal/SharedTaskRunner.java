package app.eaa.signal;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Build;
import android.os.Bundle;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.akamai.android.calviren.MainActivity;

import java.util.ArrayList;

import app.auth3.AuthCoordinator;
import app.auth3.ConfigSyncCoroutine;
import app.di.VpnViewModel;
import app.hostnames.ActionItem;
import app.tasks.TaskCancellation;
import app.tasks.TaskHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several unrelated actions picked by kind, each of which casts payload to its own
 * type.
 */
public final class SharedTaskRunner implements Function0 {
    public final int kind;
    public final Object payload;

    public SharedTaskRunner(int i, Object o) {
        this.kind = i;
        this.payload = o;
    }

    @Override
    public final Object invoke() {
        // Stays null, so case 0 returns null when no RestrictionsManager is available.
        Bundle bundle = null;
        Unit unit = Unit.INSTANCE;
        Object obj = this.payload;
        switch (this.kind) {
            case 0: {
                Context context = (Context) ((ActionItem) obj).context;
                e6.j_2.f(context, "<this>");
                // The instanceof check also covers a null service, so both cases end in a null
                // result instead of a cast failure.
                Object systemService = context.getSystemService("restrictions");
                RestrictionsManager manager;
                if (systemService instanceof RestrictionsManager) {
                    manager = (RestrictionsManager) systemService;
                } else {
                    manager = null;
                }
                return manager != null ? manager.getApplicationRestrictions() : bundle;
            }
            case 1: {
                H6.d_2 serializer;
                // Builds a descriptor named kotlinx.serialization.Polymorphic from the payload
                // serializer, then pairs it with the serializer's field a.
                J6.h descriptor = t0.c_2.w(
                        "kotlinx.serialization.Polymorphic",
                        J6.c_2.d,
                        new J6.g_2[0],
                        new H3.a_2(1, serializer = (H6.d_2) obj));
                e6.e_2 baseClass = serializer.a;
                return new J6.b_2(descriptor, baseClass);
            }
            case 2: {
                J6.h descriptor2 = (J6.h) obj;
                return L6.V_2.e(descriptor2, descriptor2.i);
            }
            case 3:
                // Builds a descriptor named kotlin.Unit with no element descriptors.
                return t0.c_2.w("kotlin.Unit",
                        J6.m_2.g,
                        new J6.g_2[0],
                        new H3.a_2(4, (L6.U_2) obj));
            case 4:
                ((VpnViewModel) obj).startVpn();
                return unit;
            case 5:
                return e6.j_2.i((Object[]) obj);
            case 6: {
                TaskHolder holder = (TaskHolder) obj;
                TaskCancellation cancellation = new TaskCancellation();
                s6.l0_2 events = holder.events;
                // getClass() throws NullPointerException when events is null, before anything is
                // passed to k.
                events.getClass();
                events.k(null, cancellation);
                return unit;
            }
            case 7: {
                a2.m_2 work = (a2.m_2) obj;
                work.getClass();
                j2.b_2.a(work);
                return unit;
            }
            case 8: {
                a2.p_2 workManager = (a2.p_2) obj;
                workManager.getClass();
                int sdk = Build.VERSION.SDK_INT;
                String tag = d2.d_2.i;
                Context context = workManager.c;
                // From API 34 cancelAll is called first; the per-job cancellation below runs on
                // every API level.
                if (sdk >= 34) {
                    d2.a_2.b(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList jobs = d2.d_2.e(context, jobScheduler);
                // A null or empty job list skips the loop.
                if (jobs != null && !jobs.isEmpty()) {
                    for (JobInfo info : (ArrayList<JobInfo>) jobs) {
                        d2.d_2.c(jobScheduler, info.getId());
                    }
                }
                WorkDatabase workDatabase = workManager.e;
                i2.s_2 workSpecDao = workDatabase.x();
                N1.t_2 database = (WorkDatabase_Impl) workSpecDao.a;
                database.b();
                F4.f_2 statement = (J2.a_2) workSpecDao.m;
                T1.i_2 compiled = statement.a();

                // The outer finally always returns compiled to statement, even if running it
                // throws.
                try {
                    database.c();

                    // The inner finally calls k() whether c() or q() succeeds or throws.
                    try {
                        compiled.c();
                        database.q();
                    } finally {
                        database.k();
                    }
                } finally {
                    statement.k(compiled);
                }

                a2.h.b(workManager.d, workDatabase, workManager.g);
                return unit;
            }
            case 9:
                return obj;
            // Any kind outside 0 to 9 lands here, so payload must then be a MainActivity or the
            // cast throws.
            default: {
                AuthCoordinator coordinator = ((MainActivity) obj).getAuthService();
                ConfigSyncCoroutine sync = new ConfigSyncCoroutine(coordinator, null);
                p6.B_2.v(coordinator.scope, null, 0, sync, 3);
                return unit;
            }
        }
    }
}
