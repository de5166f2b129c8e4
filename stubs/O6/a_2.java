package O6;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.modules.SerializersModuleKt's
 * EmptySerializersModule: field a is the library's empty module.
 */
public final class a_2 {
    private a_2() {
    }

    public static final SerializersModule a = SerializersModuleKt.getEmptySerializersModule();
}
