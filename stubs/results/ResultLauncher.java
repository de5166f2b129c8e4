package results;

import activity.ResultRegistry;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Stand-in under the decompiler's name: the ActivityResultLauncher that
 * ActivityResultRegistry.register returns. It hands launch and unregister on to the real launcher
 * that the real registry made for the key.
 */
public final class ResultLauncher extends ActivityResultLauncher<Object> {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;
    public final int kind;

    public ResultLauncher(ResultRegistry registry, String key, ActivityResultContract contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }

    private ActivityResultLauncher<Object> real() {
        ActivityResultLauncher<Object> launcher = registry.launchers.get(key);
        if (launcher == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input. You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        return launcher;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        real().launch(input, options);
    }

    @Override
    public void unregister() {
        // Throws IllegalStateException once the key has left launchers, unlike the library's
        // unregister, which does not throw for an unregistered key.
        real().unregister();
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return contract;
    }
}
