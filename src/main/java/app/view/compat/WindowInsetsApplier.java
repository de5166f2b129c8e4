/*
 * Adapts a WindowInsetsCallback to the platform listener. Incoming insets are wrapped together
 * with their host view and passed to the callback, and the snapshot it returns is converted back
 * into platform WindowInsets.
 */
package app.view.compat;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
  public final WindowInsetsCallback listener;

  public WindowInsetsApplier(View view, WindowInsetsCallback listener) {
    this.listener = listener;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View host, WindowInsets insets) {
    InsetsSnapshot compat = InsetsSnapshot.of(host, insets);
    return listener.onApplyInsets(host, compat).toWindowInsets();
  }
}
