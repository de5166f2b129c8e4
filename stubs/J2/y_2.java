/**
 * Stand-in under the decompiler's name: androidx.browser.customtabs.CustomTabsSession, whose
 * constructor the library keeps to itself; the decompiled sign-in builds it the way
 * CustomTabsClient.newSession does, from its fields: a the service, b the callback binder, c the
 * browser's component name (mService, mCallback, mComponentName).
 */
package J2;

public final class y_2 {
    /** {@code mService}. */
    public Object a;
    /** {@code mCallback}. */
    public Object b;
    /** {@code mComponentName}. */
    public Object c;
}
