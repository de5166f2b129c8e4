package animation;

import android.animation.Animator;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.view.compat.ViewPropertyAnimatorListener;

import java.lang.reflect.Constructor;

/**
 * Stand-in under a made-up readable name for androidx.core.view.ViewPropertyAnimatorCompat$1,
 * the AnimatorListenerAdapter that ViewPropertyAnimatorCompat.setListener puts on the view's
 * animator. Builds a real one (by reflection: the class is package-private) around the project's
 * listener and hands every callback on to it.
 */
public final class AnimatorListenerBridge implements Animator.AnimatorListener {
    private final Animator.AnimatorListener real;

    public AnimatorListenerBridge(final ViewPropertyAnimatorListener listener, View view) {
        androidx.core.view.ViewPropertyAnimatorListener target = new androidx.core.view.ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View v) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(View v) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(View v) {
                listener.onAnimationCancel();
            }
        };
        try {
            Constructor<?> constructor = Class.forName("androidx.core.view.ViewPropertyAnimatorCompat$1")
                    .getDeclaredConstructor(ViewPropertyAnimatorCompat.class, androidx.core.view.ViewPropertyAnimatorListener.class, View.class);
            constructor.setAccessible(true);
            this.real = (Animator.AnimatorListener) constructor.newInstance(ViewCompat.animate(view), target, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        real.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        real.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        real.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        real.onAnimationRepeat(animation);
    }
}
