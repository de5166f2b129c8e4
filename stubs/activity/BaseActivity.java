package activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.A_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.ContextListener;

/**
 * Stand-in under the decompiler's name: androidx.activity.ComponentActivity. It is the real
 * ComponentActivity; the fields that the decompiled subclass reads mirror the real ones:
 * resultRegistry wraps the real activity result registry, lifecycleRegistry the real lifecycle,
 * and nextRequestCode is the real activity's own request-code counter.
 */
public class BaseActivity extends ComponentActivity {
    /** The real ActivityResultRegistry of this activity, under the name the files read. */
    public final ResultRegistry resultRegistry = new ResultRegistry(getActivityResultRegistry(), this);
    /** ComponentActivity.nextLocalRequestCode, the counter behind the "activity_rq#" keys. */
    public final AtomicInteger nextRequestCode = realRequestCode(this);
    /** The real lifecycle registry of this activity. */
    public final A_2 lifecycleRegistry = new A_2(getLifecycle());

    public BaseActivity() {
        super();
    }

    private static AtomicInteger realRequestCode(ComponentActivity activity) {
        try {
            Field field = ComponentActivity.class.getDeclaredField("nextLocalRequestCode");
            field.setAccessible(true);
            return (AtomicInteger) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ComponentActivity.nextLocalRequestCode not found", e);
        }
    }

    /** addOnContextAvailableListener. */
    public final void addContextListener(ContextListener listener) {
        addOnContextAvailableListener(listener);
    }

    /** getDefaultViewModelCreationExtras. */
    public CreationExtras getDefaultCreationExtras() {
        return getDefaultViewModelCreationExtras();
    }

    /**
     * getDefaultViewModelProviderFactory as the files name it. Here it is ComponentActivity's own
     * factory; a subclass that overrides it (to wrap it) is what the real lookups get, through
     * getDefaultViewModelProviderFactory below.
     */
    public c0_2 getDefaultViewModelFactory() {
        return c0_2.of(super.getDefaultViewModelProviderFactory());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return getDefaultViewModelFactory();
    }
}
