package managers;

import activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Stand-in under the decompiler's name, which stands for two Hilt managers:
 * ActivityComponentManager (made with the activity; its generatedComponent hands on to the real
 * one) and the ActivityRetainedComponentManager it holds as delegate (whose owner is the
 * view-model store owner and whose delegate is the context).
 */
public final class ComponentManager implements GeneratedComponentManager<Object> {
    public final BaseActivity owner;
    public final Object delegate;
    private final ActivityComponentManager manager;

    public ComponentManager(BaseActivity activity) {
        this.owner = activity;
        this.manager = new ActivityComponentManager(activity);
        this.delegate = new ComponentManager(activity, activity);
    }

    private ComponentManager(BaseActivity owner, Object context) {
        this.owner = owner;
        this.delegate = context;
        this.manager = null;
    }

    @Override
    public Object generatedComponent() {
        if (manager == null) {
            throw new IllegalStateException("The retained-component side has no generated component of its own");
        }
        return manager.generatedComponent();
    }
}
