package constraints;

import e6.j_2;

/**
 * Maps a constraint controller to the simple name of its class.
 */
public final class ClassSimpleNameMapper extends kotlin.jvm.internal.Lambda implements d6.c_2 {
    public ClassSimpleNameMapper(int arity) {
        super(arity);
    }

    /**
     * Shared instance. Arity 1 matches the single controller argument that k takes.
     */
    public static final ClassSimpleNameMapper instance = new ClassSimpleNameMapper(1);

    @Override
    public final Object k(Object p1) {
        f2.e_2 it = (f2.e_2) p1;
        j_2.f(it, "it");
        return it.getClass().getSimpleName();
    }
}
