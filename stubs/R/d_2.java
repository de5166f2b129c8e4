package R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in under the decompiler's name: static helpers of the compose runtime that R8 gathered in
 * one class. Each hands on to the real runtime function.
 */
public final class d_2 {
    private d_2() {
    }

    /** {@code updateChangedFlags(flags)}, used by restart lambdas before they call the composable again. */
    public static int V(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** {@code Updater.set(value, setter)} on the node the composer is emitting. */
    public static void R(Composer composer, Function2 setter, Object value) {
        ComposeInline.updaterSet(composer, value, setter);
    }

    /** {@code mutableStateOf(value, policy)}. */
    @SuppressWarnings("unchecked")
    public static MutableState K(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    /** {@code CompositionLocalProvider(*values, content)}. */
    @SuppressWarnings("unchecked")
    public static void b(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed);
    }

    /** {@code SideEffect(effect)}. */
    @SuppressWarnings("unchecked")
    public static void h(Function0 effect, Composer composer) {
        EffectsKt.SideEffect((Function0<Unit>) effect, composer, 0);
    }

    /** The runtime's {@code throwIllegalArgumentException(message)} (a failed requirePrecondition). */
    public static void x(String message) {
        PreconditionsKt.throwIllegalArgumentException(message);
    }
}
