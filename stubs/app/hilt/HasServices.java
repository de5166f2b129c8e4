package app.hilt;

import dagger.MembersInjector;

/**
 * Stand-in under the decompiler's name for the injector of MainActivity that Hilt generates for
 * the activity component (MainActivity_GeneratedInjector); listeners.ContextListener calls it as a
 * dagger.MembersInjector of MainActivity. It is that interface.
 */
public interface HasServices extends MembersInjector<com.akamai.android.calviren.MainActivity> {
}
