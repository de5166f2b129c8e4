package Q5;

/** Stand-in under the decompiler's name: kotlin.collections.EmptyMap (private in the library). Its b is the real instance, from emptyMap(). */
public final class v_2 {
    public static final java.util.Map b = kotlin.collections.MapsKt.emptyMap();

    private v_2() {
    }
}
