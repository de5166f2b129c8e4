package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stand-in under the decompiler's name: androidx.lifecycle.ViewModelProvider.Factory, whose
 * create(KClass, CreationExtras) the files implement as b. It is a real Factory: the real create
 * methods hand on to b.
 */
public interface c0_2 extends ViewModelProvider.Factory {
    ViewModel b(KClass modelClass, CreationExtras extras);

    @Override
    @SuppressWarnings("unchecked")
    default <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        return (T) b(modelClass, extras);
    }

    @Override
    @SuppressWarnings("unchecked")
    default <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return (T) b(JvmClassMappingKt.getKotlinClass(modelClass), extras);
    }

    /** Wraps a real factory (the activity's default one) so that it can be handled as a c0_2. */
    static c0_2 of(final ViewModelProvider.Factory factory) {
        if (factory instanceof c0_2) {
            return (c0_2) factory;
        }
        return (modelClass, extras) -> factory.create((KClass<ViewModel>) modelClass, extras);
    }
}
