package J6;

import kotlinx.serialization.descriptors.StructureKind;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.descriptors.StructureKind: g is
 * the real StructureKind.OBJECT.
 */
public final class m_2 {
    private m_2() {
    }

    public static final StructureKind g = StructureKind.OBJECT.INSTANCE;
}
