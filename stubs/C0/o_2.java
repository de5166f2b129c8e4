package C0;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Stand-in under the decompiler's name C0.o_2: the class into which R8 merged the Kotlin
 * compiler's bound function references of arity 1 (such as {@code state::navigate}), told apart by
 * a last constructor argument. It is a real kotlin.jvm.internal.FunctionReferenceImpl (so a real
 * KFunction and Function1); invoking it calls the referenced method on the bound receiver, found
 * on the owner class by the reference's name and arity (the JVM signatures in the files name the
 * classes by their original packages, which the decompiled sources do not keep).
 */
public final class o_2 extends FunctionReferenceImpl implements d6.c_2 {
    /** R8's selector of the merged reference; the owner, name and signature already identify the method. */
    public final int selector;
    /** The class that declares the referenced method. */
    public final Class owner;

    public o_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int selector) {
        super(arity, receiver, owner, name, signature, flags);
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object k(Object p1) {
        Method method = null;
        for (Method candidate : owner.getMethods()) {
            if (candidate.getName().equals(getName()) && candidate.getParameterCount() == getArity()) {
                method = candidate;
                break;
            }
        }
        if (method == null) {
            throw new IllegalStateException("No method " + getName() + " of arity " + getArity() + " in " + owner);
        }
        try {
            Object result = method.invoke(getBoundReceiver(), p1);
            return method.getReturnType() == void.class ? kotlin.Unit.INSTANCE : result;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
