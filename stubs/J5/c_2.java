package J5;

/**
 * Stand-in under the decompiler's name J5.c_2: one of Hilt's component entry-point interfaces
 * (dagger.hilt.android.internal.managers), which the decompiled AppComponent lists among its
 * supertypes. The decompiled component has none of the entry point's methods and the files call
 * none, so the stand-in carries no members.
 */
public interface c_2 {
}
