package L6;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

/**
 * Stand-in under the decompiler's name for helper functions of kotlinx.serialization.internal
 * (PluginExceptions.kt and PluginGeneratedSerialDescriptor.kt). Hands on to them.
 */
public final class V_2 {
    private V_2() {
    }

    /** PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor). */
    public static void h(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    /** PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, typeParams). */
    public static int e(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, typeParams);
    }
}
