package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in under the decompiler's name for material3's SwitchKt.Switch as R8 specialised it (its
 * default mask folded in: thumbContent, enabled and interactionSource always defaulted). Hands on
 * to the real Switch.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Switch(checked, onCheckedChange, modifier, colors). enabledPlaceholder is the value the
     * compiler passes for the defaulted `enabled`; Switch's default (true) applies.
     */
    @SuppressWarnings("unchecked")
    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabledPlaceholder, SwitchColors colors, Composer composer, int changed) {
        // Default bits: modifier (4) when null, thumbContent (8), enabled (16), interactionSource (64).
        int defaults = 8 | 16 | 64 | (modifier == null ? 4 : 0);
        SwitchKt.Switch(checked, onCheckedChange, modifier, null, enabledPlaceholder, colors, null, composer, changed, defaults);
    }
}
