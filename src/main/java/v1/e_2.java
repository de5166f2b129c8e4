/*
 * Lambda with two behaviours for f_2, chosen by the which argument. With 0 it produces the store's
 * path through producePath and rejects paths that are not absolute. With any other value it
 * removes the store's file from the shared set of active files, under the shared lock, and returns
 * P5.A_2.a.
 */
package v1;

import kotlin.jvm.internal.Lambda;

import h7.w_2;

import P5.A_2;

public final class e_2 extends Lambda implements d6.a_2 {
    public final int e;
    public final f_2 f;

    public e_2(f_2 storage, int which) {
        super(0);
        this.e = which;
        this.f = storage;
    }

    @Override
    public final Object b() {
        switch (this.e) {
            case 0:
                // Resolve the produced path, which has to be absolute
                f_2 storage = this.f;
                w_2 path = (w_2) storage.c.b();
                // A result of -1 from i7.c_2.a is treated as meaning the path is not absolute.
                if (i7.c_2.a(path) == -1) {
                    throw new IllegalStateException("OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + storage.c + ", instead got " + path);
                }
                return o5.d_2.m(path.b.o(), true);
            default:
                // Release the file from the set of active files
                l4.b_2 lock = f_2.f;
                // Uses the same lock as f_2.a, so registering and releasing a file cannot
                // interleave.
                synchronized (lock) {
                    f_2.e.remove(((w_2) this.f.d.getValue()).b.o());
                }
                return A_2.a;
        }
    }
}
