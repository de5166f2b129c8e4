package app.input;

import androidx.compose.ui.input.pointer.PointerEventKt;

/**
 * Stand-in under the decompiler's name app.input.o_2: Compose UI's PointerEventKt (a is
 * changedToDownIgnoreConsumed, c changedToUpIgnoreConsumed). Hands on to it with the real change.
 */
public final class o_2 {
    private o_2() {
    }

    /** PointerEventKt.changedToDownIgnoreConsumed(change). */
    public static boolean a(q_2 change) {
        return PointerEventKt.changedToDownIgnoreConsumed(change.real);
    }

    /** PointerEventKt.changedToUpIgnoreConsumed(change). */
    public static boolean c(q_2 change) {
        return PointerEventKt.changedToUpIgnoreConsumed(change.real);
    }
}
