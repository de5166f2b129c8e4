package app.hiltcomponents;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * Stand-in under the decompiler's name for the entry point through which Hilt gets the retained
 * component's lifecycle (ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
 * through its public wrapper). It is that interface.
 */
public interface HasSelf extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
