package L6;

import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Stand-in under a decompiler's name for kotlinx.serialization.internal
 * .PluginGeneratedSerialDescriptor, the same thing as L6.X_2 (the files call the obfuscated
 * member l, addElement). It is the real descriptor (a subclass).
 */
public class PluginGeneratedSerialDescriptor extends X_2 {
    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }
}
