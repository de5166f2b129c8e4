/*
 * Receives a view's insets snapshot and returns the snapshot to dispatch onward.
 */
package app.view.compat;

import android.view.View;

public interface WindowInsetsCallback {
  InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets);
}
