package savedstate;

/**
 * Stand-in under the decompiler's name: AbstractSavedState.EMPTY_STATE's class (an anonymous
 * subclass in androidx.customview.view.AbstractSavedState), for the copy in savedstate/.
 */
public final class EmptySavedState extends AbstractSavedState {
    public EmptySavedState() {
        super();
    }
}
