package A;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Stand-in under the decompiler's name: WindowInsets(0, 0, 0, 0) (the foundation's FixedIntInsets
 * that R8 made without arguments). Hands every member on to the real one.
 */
public final class C_2 implements WindowInsets {
    private final WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);

    @Override
    public int getLeft(Density density, LayoutDirection layoutDirection) {
        return insets.getLeft(density, layoutDirection);
    }

    @Override
    public int getTop(Density density) {
        return insets.getTop(density);
    }

    @Override
    public int getRight(Density density, LayoutDirection layoutDirection) {
        return insets.getRight(density, layoutDirection);
    }

    @Override
    public int getBottom(Density density) {
        return insets.getBottom(density);
    }

    @Override
    public boolean equals(Object other) {
        // Accepts any C_2 as well as equal library insets, whereas the library's own insets,
        // handed a C_2, return false.
        return other instanceof C_2 || insets.equals(other);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }

    @Override
    public String toString() {
        return insets.toString();
    }
}
