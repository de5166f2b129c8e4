package activationstate;

/**
 * Stand-in under a made-up readable name for an R8 outline (code R8 moved out of data-class hashCode/toString methods and string templates into a shared helper). There is no library behind it; each member does what the outlined code did.
 * The toString outlines end a data class's string: the last value, then the closing text.
 */
public final class Builders {
    private Builders() {
    }

    /** {@code sb.append(value).append(suffix).toString()}. */
    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** The same outline as {@link #appendAndBuild}. */
    public static String appendLast(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    /** The same outline as {@link #appendAndBuild}. */
    public static String appendValue(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    /** The same outline as {@link #appendAndBuild}. */
    public static String appendStringAndBuild(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    /** The same outline as {@link #appendAndBuild}. */
    public static String formatString(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    /** The same outline as {@link #appendAndBuild}. */
    public static String finish(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    /** The same outline as {@link #appendAndBuild}. */
    public static String concat(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    /** {@code sb.append(value).append(suffix).toString()} with a closing character. */
    public static String toStringWith(StringBuilder sb, Object value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** String template {@code prefix + value}. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** String template {@code prefix + value}. */
    public static String g(long value, String prefix) {
        return prefix + value;
    }
}
