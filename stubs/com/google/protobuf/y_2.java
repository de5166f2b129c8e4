/**
 * Stand-in under the decompiler's name: com.google.protobuf.Internal.EnumLite, as the decompiled
 * enums declare it. They keep their number in a field and the message stores the numbers itself,
 * so nothing of the library reads them through this type; it only marks them.
 */
package com.google.protobuf;

public interface y_2 {
}
