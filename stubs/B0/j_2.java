package B0;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * Stand-in under the decompiler's name: androidx.compose.ui.node.ComposeUiNode. Hands on to it:
 * {@code a} is its Companion (the files only touch it before reading the setters).
 */
public final class j_2 {
    public static final ComposeUiNode.Companion a = ComposeUiNode.Companion;

    private j_2() {
    }
}
