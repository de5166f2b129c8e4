package L6;

import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.internal
 * .PluginGeneratedSerialDescriptor. It is the real descriptor (a subclass); l is addElement.
 */
public class X_2 extends kotlinx.serialization.internal.PluginGeneratedSerialDescriptor implements J6.g_2 {
    public X_2(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    /** addElement. */
    public final void l(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
