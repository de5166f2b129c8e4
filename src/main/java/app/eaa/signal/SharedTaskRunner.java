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
                kotlinx.serialization.PolymorphicSerializer serializer;
                // Builds a descriptor named kotlinx.serialization.Polymorphic from the payload
                // serializer, then pairs it with the serializer's field a.
                kotlinx.serialization.descriptors.SerialDescriptor descriptor = t0.c_2.w(
                        "kotlinx.serialization.Polymorphic",
                        J6.c_2.d,
                        new J6.g_2[0],
                        new H3.a_2(1, serializer = (kotlinx.serialization.PolymorphicSerializer) obj));
                kotlin.reflect.KClass baseClass = serializer.getBaseClass();
                return kotlinx.serialization.descriptors.ContextAwareKt.withContext(descriptor, baseClass);
            }
            case 2: {
                kotlinx.serialization.descriptors.SerialDescriptor descriptor2 = (kotlinx.serialization.descriptors.SerialDescriptor) obj;
                return descriptor2.hashCode();
            }
            case 3:
                // Builds a descriptor named kotlin.Unit with no element descriptors.
                return t0.c_2.w("kotlin.Unit",
                        J6.m_2.g,
                        new J6.g_2[0],
                        new H3.a_2(4, (kotlinx.serialization.internal.ObjectSerializer) obj));
            case 4:
                ((VpnViewModel) obj).startVpn();
                return unit;
            case 5:
                return e6.j_2.i((Object[]) obj);
            case 6: {
                TaskHolder holder = (TaskHolder) obj;
                TaskCancellation cancellation = new TaskCancellation();
                kotlinx.coroutines.flow.MutableStateFlow events = holder.events;
                // getClass() throws NullPointerException when events is null, before anything is
                // passed to k.
                events.getClass();
                events.compareAndSet(null, cancellation);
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
                androidx.room.RoomDatabase database = (WorkDatabase_Impl) workSpecDao.a;
                database.assertNotSuspendingTransaction();
                androidx.room.SharedSQLiteStatement statement = (J2.a_2) workSpecDao.m;
                androidx.sqlite.db.SupportSQLiteStatement compiled = statement.acquire();

                // The outer finally always returns compiled to statement, even if running it
                // throws.
                try {
                    database.beginTransaction();

                    // The inner finally calls k() whether c() or q() succeeds or throws.
                    try {
                        compiled.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(compiled);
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
