package c1;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

/**
 * Stand-in under the decompiler's name c1.i_2: androidx.core.app.NotificationManagerCompat (R8
 * renamed it); its field a is the notification manager the callers cancel through
 * (`new i_2(context).a.cancel(tag, id)`), here the real NotificationManagerCompat, which hands on
 * to the system's NotificationManager.
 */
public final class i_2 {
    public final NotificationManagerCompat a;

    public i_2(Context context) {
        this.a = NotificationManagerCompat.from(context);
    }
}
