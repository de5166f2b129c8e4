/**
 * Stand-in under the decompiler's name: com.google.protobuf.MessageLiteOrBuilder (it is one).
 */
package com.google.protobuf;

public interface O_2 extends MessageLiteOrBuilder {
}
