package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.AbstractSavedState;

/**
 * Stand-in under the decompiler's name for the Parcelable creators that R8 merged into one class
 * chosen by kind. Kind 1 is AbstractSavedState.CREATOR (the copy in savedstate/ of
 * androidx.customview.view.AbstractSavedState): a parcel holds no parent state, so it reads back
 * as AbstractSavedState.EMPTY.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<AbstractSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("No creator of kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public AbstractSavedState createFromParcel(Parcel in, ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbstractSavedState.EMPTY;
    }

    @Override
    public AbstractSavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public AbstractSavedState[] newArray(int size) {
        return new AbstractSavedState[size];
    }
}
