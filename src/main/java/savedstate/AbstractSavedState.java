/*
 * Parcelable base for saved state that keeps an optional parent state. Instances built in code
 * store EMPTY as null, while instances read from a parcel store a missing parent as EMPTY.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.SavedStateCreator;

public abstract class AbstractSavedState implements Parcelable {
  // Stands in for "no parent state" so that it can be written to a parcel.
  public static final EmptySavedState EMPTY = new EmptySavedState();
  public static final Parcelable.Creator<AbstractSavedState> CREATOR = new SavedStateCreator(1);
  public final Parcelable superState;

  public AbstractSavedState() {
    this.superState = null;
  }

  public AbstractSavedState(Parcelable superState) {
    // A null parent is rejected; callers with no parent pass EMPTY, which is then stored as null.
    if (superState == null) {
      throw new IllegalArgumentException("superState must not be null");
    }
    this.superState = superState != EMPTY ? superState : null;
  }

  public AbstractSavedState(Parcel source, ClassLoader loader) {
    Parcelable superState = source.readParcelable(loader);
    // A null parcel entry becomes EMPTY, the reverse of the mapping in the constructor above.
    this.superState = superState != null ? superState : EMPTY;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // A null superState is written as a null entry, which the reading constructor turns into
    // EMPTY.
    out.writeParcelable(superState, flags);
  }
}
