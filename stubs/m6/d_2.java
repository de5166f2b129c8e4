package m6;

import kotlin.text.HexExtensionsKt;
import kotlin.text.HexFormat;

/** Stand-in under the decompiler's name: kotlin.text.HexExtensionsKt. Hands on to it. */
public final class d_2 {
    private d_2() {
    }

    /** toHexString(bytes) with the default HexFormat. */
    public static String k(byte[] bytes) {
        return HexExtensionsKt.toHexString(bytes, HexFormat.Companion.getDefault());
    }
}
