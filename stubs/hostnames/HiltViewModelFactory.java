package hostnames;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stand-in under the decompiler's name: dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
 * (as the activity's default view-model factory, a c0_2). Hands every creation on to the real one.
 */
public final class HiltViewModelFactory implements c0_2 {
    public final dagger.hilt.android.internal.lifecycle.HiltViewModelFactory factory;

    @SuppressWarnings("unchecked")
    public HiltViewModelFactory(Map keys, ViewModelProvider.Factory delegate, ViewModelComponentBuilder builder) {
        this.factory = new dagger.hilt.android.internal.lifecycle.HiltViewModelFactory(keys, delegate, builder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewModel b(KClass modelClass, CreationExtras extras) {
        return factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}
