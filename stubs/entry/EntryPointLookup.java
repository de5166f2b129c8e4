package entry;

import dagger.hilt.EntryPoints;

/** Stand-in under the decompiler's name: dagger.hilt.EntryPoints. Hands on to it. */
public final class EntryPointLookup {
    private EntryPointLookup() {
    }

    /** EntryPoints.get(component, entryPoint). */
    public static Object get(Class entryPoint, Object component) {
        return EntryPoints.get(component, entryPoint);
    }
}
