/**
 * Stand-in under the decompiler's name: com.google.protobuf.CodedInputStream. Hands on to it:
 * holds the real stream made by CodedInputStream.newInstance(input); b is the reader already
 * wrapped around it (none for a new stream), c() wraps one (CodedInputStreamReader.forCodedInput).
 */
package com.google.protobuf;

import java.io.InputStream;

public final class i_2 {
    public final CodedInputStream stream;
    /** {@code wrapper}: the CodedInputStreamReader over the stream, if one was made. */
    public final Object b;

    public i_2(InputStream input) {
        this.stream = CodedInputStream.newInstance(input);
        this.b = stream.wrapper;
    }

    /** {@code CodedInputStreamReader.forCodedInput(stream)}. */
    public Object c() {
        return CodedInputStreamReader.forCodedInput(stream);
    }
}
