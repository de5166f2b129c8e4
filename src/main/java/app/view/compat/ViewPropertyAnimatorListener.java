/*
 * Start, end and cancel callbacks accepted by ViewPropertyAnimatorCompat.setListener.
 */
package app.view.compat;

public interface ViewPropertyAnimatorListener {
  void onAnimationStart();

  void onAnimationEnd();

  void onAnimationCancel();
}
