/**
 * Stand-in under the decompiler's name x.n_2: androidx.compose.foundation.contextmenu
 * .ContextMenuUi_androidKt. Hands on to it.
 */
package x;

import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class n_2 {
    private n_2() {
    }

    /** ContextMenuPopup(positionProvider, onDismiss, Modifier, content) in the caller's composer. */
    public static void c(f_2 positionProvider, Function0 onDismiss, Function1 content, R.p_2 composer, int changed) {
        ContextMenuUi_androidKt.ContextMenuPopup(positionProvider.real, onDismiss, Modifier.Companion, content, composer.c, changed, 0);
    }
}
