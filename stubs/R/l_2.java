package R;

/**
 * Stand-in under the decompiler's name: androidx.compose.runtime.Composer.Companion (the slot
 * marker). Hands on to it: {@code a} is {@code Composer.Companion.getEmpty()}, the value
 * {@code rememberedValue()} gives back for a slot that holds nothing yet.
 */
public final class l_2 {
    public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();

    private l_2() {
    }
}
