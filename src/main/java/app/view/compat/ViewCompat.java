/*
 * Static helpers over View. They keep a lazily created weak cache of one
 * ViewPropertyAnimatorCompat per view, install an AccessibilityDelegateCompat through its bridge,
 * and set tooltip text while registering the view with the shared VisibilityTracker.
 */
package app.view.compat;

import android.view.View;

import java.util.WeakHashMap;

public abstract class ViewCompat {
    public static final VisibilityTracker attachListener = new VisibilityTracker();


    /**
     * Created on the first getViewPropertyAnimator call. Keys are weak, so entries go away with
     * their views.
     */
    public static WeakHashMap infoMap = null;

    public static ViewPropertyAnimatorCompat getViewPropertyAnimator(View view) {
        if (infoMap == null) {
            infoMap = new WeakHashMap();

        }
        ViewPropertyAnimatorCompat vpac = (ViewPropertyAnimatorCompat) infoMap.get(view);
        if (vpac == null) {
            vpac = new ViewPropertyAnimatorCompat(view);
            infoMap.put(view, vpac);
        }
        return vpac;
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        // Passing null while a compat bridge is installed swaps in a fresh default compat delegate
        // instead of clearing it, so the view keeps a bridge.
        if (delegate == null && ViewDelegates.getDelegate(view) instanceof DelegateBridge) {
            delegate = new AccessibilityDelegateCompat();
        }
        // A view left at auto importance (0) is marked important (1) whenever this runs.
        if (view.getImportantForAccessibility() == 0) {
            view.setImportantForAccessibility(1);
        }
        view.setAccessibilityDelegate(delegate == null ? null : delegate.bridge);
    }

    public static void setTooltipText(View view, CharSequence aToolTipText) {
        TooltipSupport.setText(view, aToolTipText);
        VisibilityTracker listener = attachListener;
        // With text, the current visibility is recorded (shown and window VISIBLE) and attach
        // changes are tracked; the layout listener is added now only if the view is already
        // attached. Null text undoes all three registrations.
        if (aToolTipText != null) {
            listener.visibilities.put(view, view.isShown() && view.getWindowVisibility() == 0);
            view.addOnAttachStateChangeListener(listener);
            if (view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }
            return;
        }
        listener.visibilities.remove(view);
        view.removeOnAttachStateChangeListener(listener);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
