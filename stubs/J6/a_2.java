package J6;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.descriptors
 * .ClassSerialDescriptorBuilder. An adapter around the real builder; a is element(name,
 * descriptor) with the library's default arguments (no annotations, not optional).
 */
public final class a_2 {
    public final ClassSerialDescriptorBuilder builder;

    public a_2(ClassSerialDescriptorBuilder builder) {
        this.builder = builder;
    }

    /** ClassSerialDescriptorBuilder.element(elementName, descriptor). */
    public void a(String elementName, SerialDescriptor descriptor) {
        builder.element(elementName, descriptor, CollectionsKt.emptyList(), false);
    }
}
