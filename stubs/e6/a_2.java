package e6;

/**
 * Stand-in under the decompiler's name: kotlin.jvm.internal.AdaptedFunctionReference (a bound
 * reference adapted to another function type). Extends it, so instances are the real thing.
 */
public abstract class a_2 extends kotlin.jvm.internal.AdaptedFunctionReference {
    /** The bound receiver (the real class keeps it in its protected field receiver). */
    public final Object b;

    /** Arguments in the decompiler's order: arity, flags, owner, receiver, name, signature. */
    public a_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
        this.b = receiver;
    }
}
