/*
 * Constraint state that carries an int reason code; equality, hashing and text all depend on that
 * reason alone.
 */
package constraints;

import Z1.v_2;

/**
 * Constraint state reporting that the constraints are not met, with the reason code.
 */
public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof constraints.ConstraintsNotMet)) {
            return false;
        }
        constraints.ConstraintsNotMet
                other = (constraints.ConstraintsNotMet) o;
        // Two instances are equal exactly when their codes match, so new ConstraintsNotMet(7)
        // equals any other instance built with 7, whatever object holds it.
        return reason == other.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(reason);
    }

    @Override
    public final String toString() {
        return v_2.l(new StringBuilder("ConstraintsNotMet(reason="), reason, ')');
    }
}
