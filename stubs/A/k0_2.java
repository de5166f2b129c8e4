package A;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * Stand-in under the decompiler's name for the composed-modifier factories that R8 merged into one
 * class chosen by kind. Kind 0 is Modifier.consumeWindowInsets(paddingValues); the factory hands
 * on to it.
 */
public final class k0_2 implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final Object value;

    public k0_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        if (kind != 0) {
            throw new IllegalStateException("No modifier factory of kind " + kind);
        }
        PaddingValues padding = value instanceof Q_2 ? ((Q_2) value).real : (PaddingValues) value;
        return WindowInsetsPaddingKt.consumeWindowInsets(Modifier.Companion, padding);
    }
}
