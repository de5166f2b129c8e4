package state;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stand-in under the decompiler's name for Hilt's SavedStateHandleHolder (whose constructor the
 * library keeps package-private): the creation extras that the activity's retained view model
 * holds for the saved-state handles of its Hilt view models. MainActivity fills [extras] when they
 * are empty and clears them when it is destroyed.
 */
public final class ViewModelHolder {
    public CreationExtras extras;

    public ViewModelHolder(CreationExtras extras) {
        this.extras = extras;
    }
}
