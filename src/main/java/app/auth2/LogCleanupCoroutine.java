package app.auth2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import time.DateTimeProvider;

public final class LogCleanupCoroutine extends W5.i_2 implements d6.e_2 {
    public final ClientConfig context;
    public final boolean deleteAll;

    public LogCleanupCoroutine(ClientConfig clientConfig, boolean deleteAll, U5.c_2 continuation) {
        super(2, continuation);
        this.context = clientConfig;
        this.deleteAll = deleteAll;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((LogCleanupCoroutine) m((U5.c_2) obj2, (p6.A_2) obj)).o(P5.A_2.a);
    }

    @Override
    public final U5.c_2 m(U5.c_2 continuation, Object obj) {
        // The scope argument is unused; only config and the deleteAll flag carry over.
        return new LogCleanupCoroutine(this.context, this.deleteAll, continuation);
    }

    @Override
    public final Object o(Object obj) {
        File[] listFiles;
        V5.a_2 coroutineSingletons = V5.a_2.COROUTINE_SUSPENDED;
        w3.a_2.W(obj);
        this.context.clock.getClass();
        A6.q_2 now = DateTimeProvider.now();
        listFiles = new File(this.context.appContext.getFilesDir(), "EAALogs").listFiles();
        // listFiles gives null when EAALogs is missing or unreadable; then null is returned
        // instead of P5.A_2.a.
        if (listFiles != null) {
            ArrayList arrayList = new ArrayList();
            for (File obj2 : listFiles) {
                if (obj2.exists()) {
                    arrayList.add(obj2);
                }
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj3 : arrayList) {
                File file = (File) obj3;
                // deleteAll removes every existing file regardless of age.
                if (!this.deleteAll) {
                    try {
                        A6.p_2 companion = A6.q_2.Companion;
                        // File.lastModified returns 0 for a vanished file, which counts as very
                        // old and is deleted.
                        long lastModified = file.lastModified();
                        companion.getClass();
                        // Only logs older than three days are deleted
                        if (n6.a_2.c(now.a(A6.p_2.a(lastModified)), a.a_2.f0(3, n6.c_2.DAYS)) > 0) {
                            arrayList2.add(obj3);
                        }
                    } catch (Exception unused) {
                        // A file whose age cannot be computed is deleted rather than kept.
                        arrayList2.add(obj3);
                    }
                } else {
                    arrayList2.add(obj3);
                }
            }
            // Deleting after selection keeps the age checks off a changing listing; delete results
            // are ignored.
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                ((File) it.next()).delete();
            }
            return P5.A_2.a;
        }
        return null;
    }
}
