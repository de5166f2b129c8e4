/**
 * Stand-in under the decompiler's name: ICustomTabsService.Stub.Proxy, the browser's custom tabs
 * service seen from the app. Hands on to the real service: d is newSession(callback), c is
 * mayLaunchUrl(callback, url, extras, otherLikelyBundles).
 */
package b;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import java.util.List;

public final class a_2 implements c_2 {
    public final ICustomTabsService service;

    public a_2(ICustomTabsService service) {
        this.service = service;
    }

    /** {@code newSession(callback)}. */
    public boolean d(ICustomTabsCallback callback) throws RemoteException {
        return service.newSession(callback);
    }

    /** {@code mayLaunchUrl(callback, url, extras, otherLikelyBundles)}. */
    @SuppressWarnings("unchecked")
    public boolean c(ICustomTabsCallback callback, Uri url, Bundle extras, List otherLikelyBundles) throws RemoteException {
        return service.mayLaunchUrl(callback, url, extras, (List<Bundle>) otherLikelyBundles);
    }
}
