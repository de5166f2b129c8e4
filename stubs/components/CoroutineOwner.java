package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Stand-in under the decompiler's name: dagger.hilt.internal.GeneratedComponentManager, as
 * MyVpnService implements it (R8 renamed its generatedComponent() getComponent()). It is that
 * interface, so Hilt's own managers see the service as the owner of its component.
 */
public interface CoroutineOwner extends GeneratedComponentManager<Object> {
    Object getComponent();

    @Override
    default Object generatedComponent() {
        return getComponent();
    }
}
