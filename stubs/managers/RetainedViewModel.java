package managers;

import androidx.lifecycle.ViewModel;

import state.ViewModelHolder;

/**
 * Stand-in under the decompiler's name for Hilt's ActivityRetainedComponentManager
 * .ActivityRetainedComponentViewModel: the view model that outlives configuration changes and
 * keeps the saved-state holder (the retained component itself is kept by the real manager that
 * managers.ComponentManager hands on to). Its holder is released when the view model is cleared.
 */
public final class RetainedViewModel extends ViewModel {
    public final ViewModelHolder holder;

    public RetainedViewModel(ViewModelHolder holder) {
        this.holder = holder;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        holder.extras = null;
    }
}
