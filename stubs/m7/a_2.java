package m7;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in under the decompiler's name m7.a_2: the java.util.function.Function that Kotlin makes
 * of a Kotlin function when the code hands one to a Java API (here Map.computeIfAbsent in
 * ElveTixTlsWriter). The first argument is R8's index of the merged lambda; apply hands on to the
 * Kotlin function.
 */
public final class a_2 implements java.util.function.Function {
    public final int kind;
    public final Function1 function;

    public a_2(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }
}
