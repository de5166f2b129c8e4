/*
 * On every animation frame, invalidates the parent of the view held by the handle's
 * AnimatedViewHolder so that the parent redraws. The view passed to the constructor is not kept.
 */
package app.view.compat;

import android.animation.ValueAnimator;
import android.view.View;

import widget.AnimatedViewHolder;

import wrapper.TypedHandle;

public final class InvalidateOnAnimationUpdate implements ValueAnimator.AnimatorUpdateListener {
  public final TypedHandle holder;

  public InvalidateOnAnimationUpdate(TypedHandle holder, View view) {
    this.holder = holder;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    View view = (View) ((AnimatedViewHolder) holder.value).view.getParent();

    view.invalidate();
  }
}
