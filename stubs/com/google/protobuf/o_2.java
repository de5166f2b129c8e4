/**
 * Stand-in under the decompiler's name: com.google.protobuf.ExtensionRegistryLite. Hands on to it:
 * a() is getEmptyRegistry(), held here.
 */
package com.google.protobuf;

public final class o_2 {
    public final ExtensionRegistryLite registry;

    private o_2(ExtensionRegistryLite registry) {
        this.registry = registry;
    }

    /** {@code ExtensionRegistryLite.getEmptyRegistry()}. */
    public static o_2 a() {
        return new o_2(ExtensionRegistryLite.getEmptyRegistry());
    }
}
