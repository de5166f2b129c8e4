package J5;

/**
 * Stand-in under the decompiler's name J5.g_2: Hilt's
 * dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
 * one of the entry points the decompiled AppComponent lists among its supertypes (the one through
 * which ServiceComponentManager builds MyVpnService's component). It is that interface.
 */
public interface g_2 extends dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
