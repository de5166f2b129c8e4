/**
 * Stand-in under the decompiler's name for the ICustomTabsCallback binder that
 * androidx.browser's CustomTabsClient.newSession makes for a session (its private
 * createCallbackWrapper). It is one (an ICustomTabsCallback.Stub). AppAuth's sign-in opens the
 * session without a CustomTabsCallback, and for that case the library's wrapper passes no event on:
 * so do these methods, and extraCallbackWithResult gives null, as the wrapper does.
 */
package r;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;

public final class a_2 extends ICustomTabsCallback.Stub {
    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }

    @Override
    public void extraCallback(String callbackName, Bundle args) {
    }

    @Override
    public void onMessageChannelReady(Bundle extras) {
    }

    @Override
    public void onPostMessage(String message, Bundle extras) {
    }

    @Override
    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
    }

    @Override
    public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
        return null;
    }

    @Override
    public void onActivityResized(int height, int width, Bundle extras) {
    }

    @Override
    public void onWarmupCompleted(Bundle extras) {
    }

    @Override
    public void onActivityLayout(int left, int top, int right, int bottom, int state, Bundle extras) {
    }

    @Override
    public void onMinimized(Bundle extras) {
    }

    @Override
    public void onUnminimized(Bundle extras) {
    }
}
