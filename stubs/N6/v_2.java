package N6;

import kotlinx.serialization.json.internal.StringOpsKt;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.json.internal.StringOpsKt.
 * Hands on to it.
 */
public final class v_2 {
    private v_2() {
    }

    /** StringOpsKt.printQuoted: appends value to builder as a quoted, escaped JSON string. */
    public static void a(StringBuilder builder, String value) {
        StringOpsKt.printQuoted(builder, value);
    }
}
