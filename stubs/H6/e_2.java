package H6;

import java.lang.annotation.Annotation;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in under the decompiler's name for the builder lambda of
 * kotlinx.serialization.SealedClassSerializer's descriptor (private to the library; the int is the
 * shrinker's class id). It hands on to the library: it fills the builder with the elements and
 * annotations of the serializer's own descriptor.
 */
@SuppressWarnings("rawtypes")
public final class e_2 implements Function1<ClassSerialDescriptorBuilder, Unit> {
    private final SealedClassSerializer serializer;

    public e_2(SealedClassSerializer serializer, int classId) {
        this.serializer = serializer;
    }

    @Override
    public Unit invoke(ClassSerialDescriptorBuilder builder) {
        SerialDescriptor descriptor = serializer.getDescriptor();
        for (int i = 0; i < descriptor.getElementsCount(); i++) {
            List<Annotation> annotations = descriptor.getElementAnnotations(i);
            builder.element(descriptor.getElementName(i), descriptor.getElementDescriptor(i), annotations, descriptor.isElementOptional(i));
        }
        builder.setAnnotations(descriptor.getAnnotations());
        return Unit.INSTANCE;
    }
}
