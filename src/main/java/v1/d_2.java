/*
 * Shared mapper that turns a store's path into an e0_2. It takes the path's string form, passes it
 * through o5.d_2.m with true and uses the string form of the result. The file-system argument is
 * ignored.
 */
package v1;

import kotlin.jvm.internal.Lambda;

import h7.m_2;
import h7.w_2;

import app.continuation.e0_2;

public final class d_2 extends Lambda implements d6.e_2 {
    public static final d_2 e = new d_2(2);

    public d_2(int arity) {
        super(arity);
    }

    @Override
    public final Object j(Object first, Object second) {
        w_2 path = (w_2) first;
        m_2 fileSystem = (m_2) second;
        e6.j_2.f(path, "path");
        e6.j_2.f(fileSystem, "<anonymous parameter 1>");
        return new e0_2(o5.d_2.m(path.b.o(), true).b.o());
    }
}
