package hostnames;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import managers.RetainedViewModel;

import state.ViewModelHolder;

/**
 * Stand-in under the decompiler's name for the ViewModelProvider.Factory of Hilt's
 * ActivityRetainedComponentManager (R8 merged it with other factories; kind 1, made with the
 * activity, is this one): it makes the activity's retained view model, whose saved-state holder
 * keeps the creation extras it is made with.
 */
public final class RetainedComponentFactory implements ViewModelProvider.Factory {
    public final int kind;
    public final Object owner;

    public RetainedComponentFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (kind != 1) {
            throw new IllegalStateException("No retained view-model factory of kind " + kind);
        }
        return (T) new RetainedViewModel(new ViewModelHolder(extras));
    }
}
