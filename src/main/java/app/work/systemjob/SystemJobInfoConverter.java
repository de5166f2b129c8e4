/*
 * Stores a ComponentName pointing at SystemJobService, a doze flag and a Clock, all fixed at
 * construction and exposed as final fields.
 */
package app.work.systemjob;

import androidx.work.Clock;
import Z1.u_2;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final String TAG = u_2.f("SystemJobInfoConverter");

    public final ComponentName componentName;
    public final boolean enableDoze;
    public final Clock workManager;

    public SystemJobInfoConverter(Context context, Clock workManager, boolean enableDoze) {
        this.workManager = workManager;
        // The ComponentName is built from the application context, which gives the app's own
        // package whichever context was passed in.
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
        this.enableDoze = enableDoze;
    }
}
