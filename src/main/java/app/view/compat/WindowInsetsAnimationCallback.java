/*
 * Bridges the platform WindowInsetsAnimation callback into the shared InsetsAnimationState. Each
 * platform animation maps to one AnimationRecord, created by whichever callback sees it first and
 * removed in onEnd. onPrepare and onStart update the preparing and animating flags. onProgress
 * copies each animation's fraction into its record and applies the new insets to the target. onEnd
 * clears both flags, applies any pending insets for an animation with a duration, and drops the
 * record.
 */
package app.view.compat;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import graphics.InsetsValue;

import insets.InsetsAnimationState;
import insets.InsetsBounds;
import insets.InsetsConversions;
import insets.InsetsTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import wrapper.TypedHandle;

public final class WindowInsetsAnimationCallback extends WindowInsetsAnimation.Callback {
  /**
   * Records keyed by platform animation; entries are removed only in onEnd.
   */
  public final HashMap compatAnimations;
  public final InsetsAnimationState helper;
  /**
   * Records for the current onProgress call, cleared and refilled on every frame.
   */
  public ArrayList runningAnimations;

  public WindowInsetsAnimationCallback(InsetsAnimationState state) {
    super(state.dispatchMode);

    this.compatAnimations = new HashMap();
    this.helper = state;
  }

  /**
   * Returns the cached record for this animation, creating one on first use. The stored handle
   * wraps the same platform object, so writing a fraction through the record reaches it.
   */
  public final AnimationRecord getOrCreateAnimation(WindowInsetsAnimation insetsAnimation) {
    WindowInsetsAnimation wia = insetsAnimation;
    HashMap compatMap = this.compatAnimations;
    AnimationRecord animation = (AnimationRecord) compatMap.get(wia);
    if (animation == null) {
      animation = new AnimationRecord();
      animation.handle = new TypedHandle(28, new WindowInsetsAnimation(0, null, 0));
      animation.handle = new TypedHandle(28, wia);
      compatMap.put(wia, animation);
    }
    return animation;
  }

  @Override
  public final void onEnd(final WindowInsetsAnimation animation) {
    AnimationRecord animationCompat = this.getOrCreateAnimation(animation);
    InsetsAnimationState insetsAnimationCallbackCompat = this.helper;
    insetsAnimationCallbackCompat.preparing = false;
    insetsAnimationCallbackCompat.animating = false;
    // Pending insets are applied only when the animation has a nonzero duration; either way they
    // are cleared afterwards.
    if (insetsAnimationCallbackCompat.pendingInsets != null
        && ((WindowInsetsAnimation) animationCompat.handle.value).getDurationMillis() != 0L) {
      InsetsTarget target = insetsAnimationCallbackCompat.target;
      final InsetsSnapshot pendingInsets = insetsAnimationCallbackCompat.pendingInsets;
      InsetsSnapshotImpl info = pendingInsets.impl;
      // Both the animated and the current bounds are set from the same insets type before the
      // pending snapshot is applied to the target.
      InsetsBounds animatedBounds = InsetsConversions.from(info.getInsets(8));
      target.animatedInsets.set(animatedBounds);
      InsetsBounds currentBounds = InsetsConversions.from(info.getInsets(8));
      target.currentInsets.set(currentBounds);
      InsetsTarget.apply(target, pendingInsets);
    }
    insetsAnimationCallbackCompat.pendingInsets = null;
    // Removes the record so a finished animation does not stay in the map.
    compatAnimations.remove(animation);
  }

  @Override
  public final void onPrepare(WindowInsetsAnimation animation) {
    this.getOrCreateAnimation(animation);
    InsetsAnimationState insetsAnimationCallbackCompat = this.helper;
    insetsAnimationCallbackCompat.preparing = true;
    insetsAnimationCallbackCompat.animating = true;
  }

  @Override
  public final WindowInsets onProgress(WindowInsets insets, List animations) {

    // Created once, sized for the first call's animations; later calls clear and reuse it.
    if (this.runningAnimations == null) {
      ArrayList created = new ArrayList(animations.size());
      this.runningAnimations = created;
      Collections.unmodifiableList(created);
    } else {
      this.runningAnimations.clear();
    }

    // Walks animations from last to first, so runningAnimations holds records in reverse order;
    // for example, [a, b] yields [record b, record a].
    int iterator = animations.size() - 1;
    if (iterator >= 0) {
      while (true) {
        WindowInsetsAnimation windowInsetsAnimation =
            (WindowInsetsAnimation) animations.get(iterator);
        AnimationRecord runningAnimationCompat =
            this.getOrCreateAnimation(windowInsetsAnimation);
        // The platform fraction is written back onto the same object through the record's handle.
        float fraction = windowInsetsAnimation.getFraction();
        ((WindowInsetsAnimation) runningAnimationCompat.handle.value).setFraction(fraction);
        this.runningAnimations.add(runningAnimationCompat);
        if (iterator == 0) {
          break;
        }
        iterator--;
      }
    }

    // Wraps the insets without a view and applies them to the target. The result is CONSUMED when
    // the target consumes insets, otherwise the insets unchanged.
    InsetsSnapshot current = InsetsSnapshot.of(null, insets);
    InsetsTarget target = this.helper.target;
    InsetsTarget.apply(target, current);
    InsetsSnapshot result;
    if (target.consumesInsets) {
      result = InsetsSnapshot.CONSUMED;
    } else {
      result = current;
    }

    return result.toWindowInsets();
  }

  @Override
  public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation,
      WindowInsetsAnimation.Bounds bounds) {
    this.getOrCreateAnimation(animation);
    // Returns new Bounds built from the lower and upper insets round-tripped through InsetsValue.
    // preparing is cleared here, but animating stays set until onEnd.
    InsetsValue lower = InsetsValue.of(bounds.getLowerBound());
    InsetsValue upper = InsetsValue.of(bounds.getUpperBound());
    InsetsAnimationState state = this.helper;
    state.preparing = false;
    WindowInsetsAnimation.Bounds originalBounds =
        new WindowInsetsAnimation.Bounds(lower.toPlatformInsets(), upper.toPlatformInsets());
    return originalBounds;
  }
}
