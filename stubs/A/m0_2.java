package A;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * Stand-in under the decompiler's name for the window-insets padding factories that R8 merged into
 * one class chosen by kind, numbered in their declaration order (safeDrawing 0, safeGestures 1,
 * safeContent 2, systemBars 3). Kind 3 (the one the files make) is Modifier.systemBarsPadding();
 * the factory hands on to it.
 */
public final class m0_2 implements Function3<Object, Object, Object, Object> {
    public final int kind;

    public m0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        switch (kind) {
            case 0:
                return WindowInsetsPadding_androidKt.safeDrawingPadding(Modifier.Companion);
            case 1:
                return WindowInsetsPadding_androidKt.safeGesturesPadding(Modifier.Companion);
            case 2:
                return WindowInsetsPadding_androidKt.safeContentPadding(Modifier.Companion);
            case 3:
                return WindowInsetsPadding_androidKt.systemBarsPadding(Modifier.Companion);
            default:
                throw new IllegalStateException("No insets padding of kind " + kind);
        }
    }
}
