package m6;

import java.nio.charset.Charset;

/** Stand-in under the decompiler's name: kotlin.text.Charsets. Its a is the real Charsets.UTF_8. */
public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private a_2() {
    }
}
