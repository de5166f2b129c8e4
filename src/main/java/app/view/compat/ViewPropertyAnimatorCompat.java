/*
 * Forwards alpha, translationY, duration, listener and cancel calls to the platform
 * ViewPropertyAnimator of a weakly held view. Every call becomes a no-op once the view has been
 * collected.
 */
package app.view.compat;

import android.view.View;

import animation.AnimatorListenerBridge;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorCompat {
  /**
   * Weak because ViewCompat caches this object as a WeakHashMap value under its view; a strong
   * reference would keep that key alive.
   */
  public final WeakReference viewRef;

  public ViewPropertyAnimatorCompat(View view) {
    this.viewRef = new WeakReference<>(view);
  }

  public final void setAlpha(float value) {
    View view = (View) viewRef.get();

    if (view != null) {
      view.animate().alpha(value);
    }
  }

  public final void cancel() {
    View view = (View) viewRef.get();

    if (view != null) {
      view.animate().cancel();
    }
  }

  public final void setDuration(long duration) {
    View view = (View) viewRef.get();

    if (view != null) {
      view.animate().setDuration(duration);
    }
  }

  public final void setListener(ViewPropertyAnimatorListener listener) {
    View view = (View) viewRef.get();

    if (view != null) {
      if (listener != null) {
        // The compat listener is wrapped together with the view in an AnimatorListenerBridge; null
        // clears any listener set earlier.
        AnimatorListenerBridge bridge = new AnimatorListenerBridge(listener, view);
        view.animate().setListener(bridge);
        return;
      }
      view.animate().setListener(null);
    }
  }

  public final void setTranslationY(float value) {
    View view = (View) viewRef.get();

    if (view != null) {
      view.animate().translationY(value);
    }
  }
}
