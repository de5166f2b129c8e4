/**
 * Stand-in under the decompiler's name: com.google.protobuf.GeneratedMessageLite. Hands on to it
 * (it is one; it lives in the library's package to reach its package-private members). The
 * decompiled message answers the library's dynamicMethod through the obfuscated d(int), which
 * takes the MethodToInvoke as R8 unboxed it (ordinal + 1); a message-info holder it returns
 * ({@link X_2}) becomes the library's RawMessageInfo here.
 */
package com.google.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class w_2 extends GeneratedMessageLite {

    /** The decompiled {@code dynamicMethod(method)}, with the method as R8's unboxed enum value. */
    public abstract Object d(int method);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result = d(method.ordinal() + 1);
        if (result instanceof X_2) {
            X_2 info = (X_2) result;
            return new RawMessageInfo(info.defaultInstance, info.info, info.objects);
        }
        return result;
    }

    /** {@code GeneratedMessageLite.registerDefaultInstance(defaultInstance.getClass(), defaultInstance)}. */
    public static void k(w_2 defaultInstance) {
        registerDefaultInstance((Class) defaultInstance.getClass(), defaultInstance);
    }

    /** {@code newMutableInstance()}. */
    public final w_2 j() {
        return (w_2) newMutableInstance();
    }

    /** {@code GeneratedMessageLite.isInitialized(message, shouldMemoize)}. */
    public static boolean g(w_2 message, boolean shouldMemoize) {
        return isInitialized((GeneratedMessageLite) message, shouldMemoize);
    }

    /** {@code toBuilder()}. */
    public final GeneratedMessageLite.Builder m() {
        return toBuilder();
    }
}
