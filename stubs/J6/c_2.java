package J6;

import kotlinx.serialization.descriptors.PolymorphicKind;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.descriptors.PolymorphicKind:
 * d is the real PolymorphicKind.OPEN, e the real PolymorphicKind.SEALED.
 */
public final class c_2 {
    private c_2() {
    }

    public static final PolymorphicKind d = PolymorphicKind.OPEN.INSTANCE;
    public static final PolymorphicKind e = PolymorphicKind.SEALED.INSTANCE;
}
