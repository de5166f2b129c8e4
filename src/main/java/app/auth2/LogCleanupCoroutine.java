/*
 * Deletes files in the EAALogs folder under the app's files directory. It removes all of them, or
 * only those the age check picks. o reads the current time, lists the folder, keeps entries that
 * still exist, selects the ones to remove, and then deletes them. m and j build and start a fresh
 * copy with the same config and flag.
 */
package app.auth2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.time.DateTimeProvider;

public final class LogCleanupCoroutine extends W5.i_2 implements d6.e_2 {
    public final ClientConfig context;
    public final boolean deleteAll;

    public LogCleanupCoroutine(ClientConfig clientConfig, boolean deleteAll, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = clientConfig;
        this.deleteAll = deleteAll;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((LogCleanupCoroutine) m((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).o(P5.A_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation continuation, Object obj) {
        return new LogCleanupCoroutine(this.context, this.deleteAll, continuation);
    }

    @Override
    public final Object o(Object obj) {
        File[] listFiles;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        w3.a_2.W(obj);
        this.context.clock.getClass();
        kotlinx.datetime.Instant now = DateTimeProvider.now();
        // listFiles gives null when the folder is missing or cannot be read; in that case o
        // returns null instead of Unit and deletes nothing.
        listFiles = new File(this.context.appContext.getFilesDir(), "EAALogs").listFiles();
        if (listFiles != null) {
            ArrayList arrayList = new ArrayList();
            // Entries that vanished between listing and this check are dropped before selection.
            for (File obj2 : listFiles) {
                if (obj2.exists()) {
                    arrayList.add(obj2);
                }
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj3 : arrayList) {
                File file = (File) obj3;
                // With deleteAll set, every listed file is selected without reading its
                // modification time.
                if (!this.deleteAll) {
                    try {
                        kotlinx.datetime.Instant.Companion companion = kotlinx.datetime.Instant.Companion;
                        // File.lastModified returns 0 when the time cannot be read.
                        long lastModified = file.lastModified();
                        companion.getClass();
                        // Only logs older than three days are deleted
                        if (n6.a_2.c(A6.q_2.a(now, A6.p_2.a(lastModified)), a.a_2.f0(3, kotlin.time.DurationUnit.DAYS)) > 0) {
                            arrayList2.add(obj3);
                        }
                    } catch (Exception unused) {
                        // If the age check throws, the file is still selected, so a failed check
                        // never keeps a log.
                        arrayList2.add(obj3);
                    }
                } else {
                    arrayList2.add(obj3);
                }
            }
            // Deletion starts only after selection is complete. Each delete() result is ignored,
            // so a file that cannot be removed stays without an error.
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                ((File) it.next()).delete();
            }
            return P5.A_2.a;
        }
        return null;
    }
}
