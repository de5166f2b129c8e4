/**
 * Stand-in under a made-up readable name (as TcpInputReader uses it) for the string template
 * Kotlin compiles "$prefix$id" to: kotlin.text's StringBuilder append chain. Hands on to it.
 */
package text;

public final class Texts {
    private Texts() {
    }

    /** {@code new StringBuilder(prefix).append(id).toString()}. */
    public static String withId(long id, String prefix) {
        return new StringBuilder(prefix).append(id).toString();
    }
}
