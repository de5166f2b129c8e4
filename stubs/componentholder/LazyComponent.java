package componentholder;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Stand-in under the decompiler's name componentholder.LazyComponent: Hilt's
 * dagger.hilt.android.internal.managers.ServiceComponentManager (the service's component, built
 * once from the application's component through its ServiceComponentBuilderEntryPoint). Hands on
 * to it; get() is its generatedComponent().
 */
public final class LazyComponent {
    private final ServiceComponentManager manager;

    public LazyComponent(Service service) {
        this.manager = new ServiceComponentManager(service);
    }

    public Object get() {
        return manager.generatedComponent();
    }
}
