package d0;

import androidx.compose.ui.Alignment;

/**
 * Stand-in under the decompiler's name: androidx.compose.ui.Alignment.Companion. Hands on to it.
 * Read from the call sites: {@code b} is a Box's and NavHost's default content alignment
 * (TopStart), {@code m} a Row's default vertical alignment (Top), {@code n} the vertical
 * alignment of the centred settings rows (CenterVertically), {@code o} a Column's default
 * horizontal alignment (Start).
 */
public final class b_2 {
    public static final Alignment b = Alignment.Companion.getTopStart();
    public static final Alignment.Vertical m = Alignment.Companion.getTop();
    public static final Alignment.Vertical n = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal o = Alignment.Companion.getStart();

    private b_2() {
    }
}
