package app.view.compat;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Stand-in under a made-up readable name for androidx.core.view.WindowInsetsCompat. Wraps a real
 * WindowInsetsCompat and hands each member on to it; impl wraps its private mImpl.
 */
public final class InsetsSnapshot {
    /** WindowInsetsCompat.CONSUMED. */
    public static final InsetsSnapshot CONSUMED = new InsetsSnapshot(WindowInsetsCompat.CONSUMED);

    public final WindowInsetsCompat compat;
    /** WindowInsetsCompat.mImpl (private), through which R8 inlined the package-private calls. */
    public final InsetsSnapshotImpl impl;

    public InsetsSnapshot(WindowInsetsCompat compat) {
        this.compat = compat;
        this.impl = new InsetsSnapshotImpl(compat);
    }

    /** WindowInsetsCompat.toWindowInsetsCompat(insets, view). */
    public static InsetsSnapshot of(View view, WindowInsets insets) {
        return new InsetsSnapshot(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }

    /** WindowInsetsCompat.toWindowInsets(). */
    public WindowInsets toWindowInsets() {
        return compat.toWindowInsets();
    }
}
