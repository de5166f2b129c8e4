package activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;

/**
 * Stand-in under the decompiler's name: androidx.activity.result.ActivityResultRegistry. Wraps the
 * activity's real registry, which does the registering, launching and result dispatch; it keeps
 * the lifecycle containers that the decompiled registration code stores, and the real launchers
 * by key.
 */
public final class ResultRegistry {
    /** The real registry. */
    public final ActivityResultRegistry registry;
    /** The owner whose lifecycle registrations are bound to. */
    public final LifecycleOwner owner;
    public final LinkedHashMap keyToLifecycleContainers = new LinkedHashMap();
    /** Real launchers returned by the real registry, by key. */
    public final LinkedHashMap<String, ActivityResultLauncher<Object>> launchers = new LinkedHashMap<>();

    public ResultRegistry(ActivityResultRegistry registry, LifecycleOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    /**
     * registerKey: the real registry assigns the key its request code when the registration is
     * made (see results.ResultObserver); here the key is only checked.
     */
    public void registerKey(String key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
    }
}
