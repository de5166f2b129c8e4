package B0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in under the decompiler's name: androidx.compose.ui.node.ComposeUiNode.Companion's node
 * factory and property setters, as a Layout emits its node. Hands on to them.
 */
public final class i_2 {
    /** {@code ComposeUiNode.Constructor}. */
    public static final Function0 b = ComposeUiNode.Companion.getConstructor();
    /** {@code ComposeUiNode.SetModifier}. */
    public static final Function2 c = ComposeUiNode.Companion.getSetModifier();
    /** {@code ComposeUiNode.SetResolvedCompositionLocals}. */
    public static final Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /** {@code ComposeUiNode.SetMeasurePolicy}. */
    public static final Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();
    /** {@code ComposeUiNode.SetCompositeKeyHash}. */
    public static final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();

    private i_2() {
    }
}
