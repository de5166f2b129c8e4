package J6;

import kotlinx.serialization.descriptors.SerialKind;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.descriptors.SerialKind: d is the
 * real SerialKind.ENUM.
 */
public final class l_2 {
    private l_2() {
    }

    public static final SerialKind d = SerialKind.ENUM.INSTANCE;
}
