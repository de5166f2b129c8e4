/*
 * Supplies one shared factory whose b method builds a ViewModel from the requested class by
 * passing it through r_2.D and then r_2.t; the extras argument is not read.
 */
package app.cache;

import a2.r_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import kotlin.reflect.KClass;

public final class ComposeViewModelFactory implements c0_2 {
    public static final ComposeViewModelFactory INSTANCE = new ComposeViewModelFactory();

    @Override
    public final ViewModel b(KClass modelClass, G1.c_2 extras) {
        return r_2.t(r_2.D(modelClass));
    }
}
