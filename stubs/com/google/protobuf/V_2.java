/**
 * Stand-in under the decompiler's name: com.google.protobuf.Parser (it is one).
 */
package com.google.protobuf;

@SuppressWarnings("rawtypes")
public interface V_2 extends Parser {
}
