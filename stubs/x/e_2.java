/**
 * Stand-in under the decompiler's name x.e_2: androidx.compose.foundation.contextmenu
 * .ContextMenuKey, the pointer-input key of the context-menu gestures. {@code a} is its instance.
 */
package x;

public final class e_2 {
    public static final Object a;

    static {
        try {
            // The class is package-private in the library.
            a = Class.forName("androidx.compose.foundation.contextmenu.ContextMenuKey").getField("INSTANCE").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private e_2() {
    }
}
