/**
 * Stand-in under the decompiler's name: com.google.protobuf.Protobuf (package-private in the
 * library). Hands on to it: c is the instance, a(cls) is schemaFor(cls), seen through {@link Y_2}.
 */
package com.google.protobuf;

public final class W_2 {
    /** {@code Protobuf.getInstance()}. */
    public static final W_2 c = new W_2();

    private W_2() {
    }

    /** {@code Protobuf.getInstance().schemaFor(messageClass)}. */
    public Y_2 a(Class<?> messageClass) {
        return new Y_2(Protobuf.getInstance().schemaFor(messageClass));
    }
}
