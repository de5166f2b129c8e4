/*
 * Opens file-backed stores and makes sure that each file path is held by only one at a time. The
 * path comes lazily from producePath, and that happens once per instance. Each call to a registers
 * the path in a static set under a static lock and returns an S_2. The S_2 carries the file
 * system, the path, the mapped e0_2 and a cleanup lambda that removes the path from the set again.
 */
package v1;

import O.h1_2;

import P5.p_2;

import h7.s_2;
import h7.w_2;

import java.util.LinkedHashSet;

import app.continuation.S_2;
import app.continuation.e0_2;
import app.continuation.g0_2;

public final class f_2 implements g0_2 {
    /**
     * Static, so the check spans every instance in the process; guarded by f.
     */
    public static final LinkedHashSet e = new LinkedHashSet<>();
    public static final l4.b_2 f = new l4.b_2();
    public final s_2 a;
    public final kotlin.Lazy d;
    public final d6.e_2 b;
    public final h1_2 c;

    public f_2(s_2 fileSystem, h1_2 producePath) {
        d6.e_2 mapper = d_2.e;
        e6.j_2.f(fileSystem, "fileSystem");
        this.a = fileSystem;
        this.b = mapper;
        this.c = producePath;
        // Lazy, so producePath runs only on first use and its absolute-path check fails there and
        // not here.
        this.d = t4.c_2.z(new e_2(this, 0));
    }

    @Override
    public final S_2 a() {
        String file = ((w_2) this.d.getValue()).b.o();
        synchronized (f) {
            LinkedHashSet activeFiles = e;
            // A second call for a path that is still registered throws, including a second call on
            // the same instance, until the cleanup lambda has run.
            if (!activeFiles.contains(file)) {
                activeFiles.add(file);
            } else {
                throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
            }
        }
        return new S_2(this.a, (w_2) this.d.getValue(), (e0_2) this.b.j((w_2) this.d.getValue(), this.a), new e_2(this, 1));
    }
}
