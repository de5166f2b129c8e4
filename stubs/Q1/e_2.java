package Q1;

import androidx.savedstate.SavedStateRegistry;

/**
 * Stand-in under the decompiler's name: androidx.savedstate.SavedStateRegistry. Wraps the real
 * registry; f hands on to registerSavedStateProvider.
 */
public final class e_2 {
    public final SavedStateRegistry registry;

    public e_2(SavedStateRegistry registry) {
        this.registry = registry;
    }

    /** registerSavedStateProvider(key, provider). */
    public void f(String key, d_2 provider) {
        registry.registerSavedStateProvider(key, provider);
    }
}
