/**
 * Stand-in under the decompiler's name x.f_2: androidx.compose.foundation.contextmenu
 * .ContextMenuPopupPositionProvider built on an anchor position (a packed IntOffset). Holds the
 * real provider, which x.n_2 hands to the real popup.
 */
package x;

import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class f_2 {
    public final PopupPositionProvider real;

    public f_2(long anchorPosition) {
        try {
            // The constructor that takes the position as a value class is only reachable through
            // its default-arguments form (mask 2: the default onPositionCalculated).
            this.real = ContextMenuPopupPositionProvider.class
                    .getConstructor(long.class, Function2.class, int.class, DefaultConstructorMarker.class)
                    .newInstance(anchorPosition, null, 2, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
