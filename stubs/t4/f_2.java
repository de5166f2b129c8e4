package t4;

import android.content.Context;

/**
 * Stand-in under the decompiler's name t4.f_2: the work scheduler of Google's datatransport
 * runtime (not served by Maven Central), built over an event store and the application context
 * (app.hostnames.HostnameSyncer's provider role builds one). Holds them.
 */
public class f_2 {
    public final j_2 eventStore;
    public final Context context;

    public f_2(j_2 eventStore, Context context) {
        this.eventStore = eventStore;
        this.context = context;
    }
}
