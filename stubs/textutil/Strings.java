package textutil;

/**
 * Stand-in under a made-up readable name for an R8 outline (code R8 moved out of data-class
 * hashCode/toString methods and string templates into a shared helper). There is no library behind
 * it; each member does what the outlined code did.
 */
public final class Strings {
    private Strings() {
    }

    /** One step of a data class's hashCode for a String property: (hash + value.hashCode()) * multiplier. */
    public static int hashWith(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** String template {@code a + b}. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** {@code sb.append(value).append(suffix).toString()}. */
    public static String appendIntAndBuild(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** {@code sb.append(a).append(b).append(c).append(d)}. */
    public static StringBuilder appendAll(StringBuilder sb, Object a, String b, Object c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }
}
