package J6;

import java.lang.annotation.Annotation;
import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.descriptors.SerialDescriptor.
 * A sub-interface of the real one (the decompiled serializers' descriptors, L6.X_2, are real
 * PluginGeneratedSerialDescriptors that implement it); the obfuscated members hand on to the real
 * ones.
 */
public interface g_2 extends SerialDescriptor {
    /** getKind. */
    default SerialKind c() {
        return getKind();
    }

    /** getElementsCount. */
    default int e() {
        return getElementsCount();
    }

    /** getElementName. */
    default String f(int index) {
        return getElementName(index);
    }

    /** getElementAnnotations. */
    default List<Annotation> j(int index) {
        return getElementAnnotations(index);
    }
}
