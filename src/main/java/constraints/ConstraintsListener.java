package constraints;

import app.hostnames.n_2;

/**
 * Receives constraint state changes for a work spec.
 */
public interface ConstraintsListener {
    /**
     * Called with the affected work spec and its newly computed state.
     */
    void onConstraintsChanged(n_2 workSpec, ConstraintState state);
}
