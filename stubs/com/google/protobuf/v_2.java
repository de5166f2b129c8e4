/**
 * Stand-in under the decompiler's name: com.google.protobuf.GeneratedMessageLite
 * .DefaultInstanceBasedParser. Hands on to it (it is one).
 */
package com.google.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class v_2 extends GeneratedMessageLite.DefaultInstanceBasedParser implements V_2 {

    public v_2(w_2 defaultInstance) {
        super(defaultInstance);
    }
}
