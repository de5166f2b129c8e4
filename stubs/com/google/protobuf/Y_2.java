/**
 * Stand-in under the decompiler's name: com.google.protobuf.Schema (package-private in the
 * library). Hands on to it: i is mergeFrom(message, reader, extensionRegistry), b is
 * makeImmutable(message).
 */
package com.google.protobuf;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Y_2 {
    final Schema schema;

    Y_2(Schema schema) {
        this.schema = schema;
    }

    /** {@code mergeFrom(message, reader, extensionRegistry)}; the reader is one {@link i_2} gives. */
    public void i(Object message, Object reader, o_2 extensionRegistry) throws IOException {
        schema.mergeFrom(message, (Reader) reader, extensionRegistry.registry);
    }

    /** {@code makeImmutable(message)}. */
    public void b(Object message) {
        schema.makeImmutable(message);
    }
}
