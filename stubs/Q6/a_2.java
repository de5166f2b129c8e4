/**
 * Stand-in under the decompiler's name: net.openid.appauth.browser.BrowserDescriptor. Hands on to
 * it (it is one); a and d are its packageName and useCustomTab.
 */
package Q6;

import android.content.pm.PackageInfo;

import net.openid.appauth.browser.BrowserDescriptor;

public final class a_2 extends BrowserDescriptor {
    /** {@code packageName}. */
    public final String a;
    /** {@code useCustomTab}. */
    public final Boolean d;

    public a_2(PackageInfo packageInfo, boolean useCustomTab) {
        super(packageInfo, useCustomTab);
        this.a = packageName;
        this.d = this.useCustomTab;
    }
}
