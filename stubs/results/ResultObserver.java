package results;

import activity.ResultRegistry;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in under the decompiler's name: the lifecycle observer of
 * ActivityResultRegistry.register(key, lifecycleOwner, contract, callback). Making it registers
 * the key, contract and callback with the real registry, bound to the owner's lifecycle, so the
 * real registry delivers results while started and unregisters on destroy. As an observer it drops
 * the registry's bookkeeping of the key when the lifecycle is destroyed.
 */
public final class ResultObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;
    public final ActivityResultLauncher<Object> launcher;

    @SuppressWarnings("unchecked")
    public ResultObserver(ResultRegistry registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
        this.launcher = registry.registry.register(key, registry.owner, contract, callback);
        registry.launchers.put(key, launcher);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            registry.launchers.remove(key);
            registry.keyToLifecycleContainers.remove(key);
        }
    }
}
