package d0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlin.jvm.functions.Function3;

/**
 * Stand-in under the decompiler's name: androidx.compose.ui.ComposedModifierKt. Hands on to it.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * {@code modifier.composed(factory)} with no inspector info; the factory is a lambda
     * (modifier, composer, changed) -> Modifier.
     */
    @SuppressWarnings("unchecked")
    public static Modifier a(Modifier modifier, Function3 factory) {
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), factory);
    }

    /** {@code materializeModifier(composer, modifier)}: resolves composed modifiers before a node is emitted. */
    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
