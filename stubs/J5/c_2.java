package J5;

/**
 * Stand-in under the decompiler's name J5.c_2: one of Hilt's component entry-point interfaces
 * (dagger.hilt.android.internal.managers), which the decompiled AppComponent lists among its
 * supertypes: ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint (through its public
 * HiltWrapper_ interface, as Hilt's generated components implement it), through
 * which Hilt's activity managers get the retained component's builder (AppComponent
 * .retainedComponentBuilder). It is that interface.
 */
public interface c_2 extends dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
}
