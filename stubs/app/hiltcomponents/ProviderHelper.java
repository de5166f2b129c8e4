package app.hiltcomponents;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Stand-in under the decompiler's name for the supertypes of Hilt's generated retained component
 * (ActivityRetainedC): ActivityRetainedComponent and the entry point through which Hilt's
 * ActivityComponentManager gets the activity component's builder. It is those interfaces.
 */
public interface ProviderHelper extends ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
