package z1;

import java.nio.ByteBuffer;

/**
 * Stand-in under the decompiler's name z1.b_2: emoji2's flatbuffer MetadataList, which is final,
 * so no subtype can stand here. Holds the flatbuffer Table fields that the copied
 * MetadataListReader.read (AppUtilsKt.readMetadata) sets: g is bb, b bb_pos, e vtable_start and
 * f vtable_size (what MetadataList.getRootAsMetadataList(buffer) sets on the real one).
 */
public final class b_2 {
    public ByteBuffer g;
    public int b;
    public int e;
    public int f;
}
