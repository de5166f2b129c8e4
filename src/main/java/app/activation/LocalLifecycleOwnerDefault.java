/*
 * Default producer for the fallback lifecycle-owner local, so reading that local with no provided
 * value throws IllegalStateException.
 */
package app.activation;

import functions.Producer;

import kotlin.jvm.internal.Lambda;

public final class LocalLifecycleOwnerDefault extends Lambda implements Producer {
    public static final LocalLifecycleOwnerDefault INSTANCE = new LocalLifecycleOwnerDefault(0);
    @Override
    public final Object produce() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

    public LocalLifecycleOwnerDefault(int i) {
        // Passes the arity to kotlin Lambda; zero matches produce taking no arguments.
        super(i);
    }
}
