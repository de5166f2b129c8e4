/**
 * Stand-in under the decompiler's name: com.google.protobuf.UninitializedMessageException (it is
 * one), made without a list of missing fields (proto3 messages have no required fields).
 */
package com.google.protobuf;

import java.util.Collections;

public final class a0_2 extends UninitializedMessageException {

    public a0_2() {
        super(Collections.<String>emptyList());
    }
}
