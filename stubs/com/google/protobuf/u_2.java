/**
 * Stand-in under the decompiler's name: com.google.protobuf.GeneratedMessageLite.Builder. Hands on
 * to it (it is one); d() is copyOnWrite(), b() is build().
 */
package com.google.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class u_2 extends GeneratedMessageLite.Builder {

    protected u_2(w_2 defaultInstance) {
        super(defaultInstance);
    }

    /** {@code copyOnWrite()}. */
    public final void d() {
        copyOnWrite();
    }

    /** {@code build()}. */
    public final MessageLite b() {
        return build();
    }
}
