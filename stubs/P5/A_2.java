package P5;

/** Stand-in under the decompiler's name: kotlin.Unit. Its a is the real kotlin.Unit.INSTANCE. */
public final class A_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private A_2() {
    }
}
