/**
 * Stand-in under the decompiler's name: com.google.protobuf.InvalidProtocolBufferException (it is
 * one). b is the thrown-from-input-stream flag (false for the ones the files make).
 */
package com.google.protobuf;

import java.io.IOException;

public final class C_2 extends InvalidProtocolBufferException {
    /** {@code getThrownFromInputStream()}. */
    public boolean b;

    public C_2(String description) {
        super(description);
    }

    public C_2(String description, IOException cause) {
        super(description, cause);
    }
}
