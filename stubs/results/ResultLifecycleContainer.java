package results;

import androidx.lifecycle.A_2;

import java.util.ArrayList;

/**
 * Stand-in under the decompiler's name: ActivityResultRegistry.LifecycleContainer (the lifecycle
 * a registration is bound to, and the observers added to it).
 */
public final class ResultLifecycleContainer {
    public final A_2 lifecycle;
    public final ArrayList observers = new ArrayList();

    public ResultLifecycleContainer(A_2 lifecycle) {
        this.lifecycle = lifecycle;
    }
}
